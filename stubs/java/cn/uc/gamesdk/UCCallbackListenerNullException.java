// Stand-in for the UC game SDK (cn.uc.gamesdk): only the members the project calls.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException() {
		super("callback listener is null");
	}
}
