/*
 * Stand-in for the QQ SDK's UiError (a plain stand-in written from the app's call sites, not the
 * maker's code): why a share request failed, as a code and a message.
 */
package com.tencent.tauth;

public class UiError {

	public final int errorCode;

	public final String errorMessage;

	public UiError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return errorCode + ": " + errorMessage;
	}
}
