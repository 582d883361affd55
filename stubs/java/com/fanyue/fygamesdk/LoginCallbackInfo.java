// Stand-in for the Fanyue game SDK (com.fanyue.fygamesdk): the login answer.
package com.fanyue.fygamesdk;

public class LoginCallbackInfo {
	public int resultCode;
	public String userId;
	public String fyid;

	@Override
	public String toString() {
		return "resultCode=" + resultCode + " userId=" + userId + " fyid=" + fyid;
	}
}
