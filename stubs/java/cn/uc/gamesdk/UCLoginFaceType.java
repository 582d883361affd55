// Stand-in for the UC game SDK (cn.uc.gamesdk): only the members the project calls.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
