// Stand-in for the AppChina (Yingyonghui) user SDK (com.appchina): only the members the project calls.
package com.appchina.model;

public class LoginErrorMsg {
	/** 100 the user closed the login screen, 201 no app_id, 202 no app_key */
	public int status;

	public LoginErrorMsg(int status) {
		this.status = status;
	}
}
