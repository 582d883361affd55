// Stand-in for the Fanyue game SDK (com.fanyue.fygamesdk): the pay answer.
package com.fanyue.fygamesdk;

public class PayCallbackInfo {
	public int statusCode;

	@Override
	public String toString() {
		return "statusCode=" + statusCode;
	}
}
