/*
 * Reports a status code, a service error code and a message to the caller.
 */
package com.sdk.callback;

public interface ResponseCallback {
	public void onResult(int code, int errorcode, String errorMessage);
}
