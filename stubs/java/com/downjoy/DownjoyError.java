// Stand-in for the Downjoy (Dangle) SDK (com.downjoy): only the members the project calls.
package com.downjoy;

public class DownjoyError {
	public static final int CANCEL = 100;
	public static final int FAIL = 101;

	private final int mErrorCode;
	private final String mErrorMessage;

	public DownjoyError(int errorCode, String errorMessage) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public int getMErrorCode() {
		return mErrorCode;
	}

	public String getMErrorMessage() {
		return mErrorMessage;
	}
}
