// Stand-in for the Mogoo (摩谷) SDK (com.mogoo): only the members the project calls.
package com.mogoo.error;

public class MogooError extends Exception {
	public MogooError(String message) {
		super(message);
	}
}
