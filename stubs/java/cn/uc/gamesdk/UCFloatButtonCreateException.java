// Stand-in for the UC game SDK (cn.uc.gamesdk): only the members the project calls.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException(String message) {
		super(message);
	}
}
