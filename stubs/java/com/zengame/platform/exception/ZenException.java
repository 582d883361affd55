// Stand-in for the Zen game platform SDK (com.zengame): only the members the project calls.
package com.zengame.platform.exception;

public class ZenException extends Exception {
	public ZenException(String message) {
		super(message);
	}

	public String getErrorMessage() {
		return getMessage();
	}
}
