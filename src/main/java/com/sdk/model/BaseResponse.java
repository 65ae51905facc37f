/*
 * Pairs an error code with a reason; its only output is toString, e.g. BaseResponse [errCode=3,
 * errReason=x].
 */
package com.sdk.model;

public class BaseResponse {

	private int errCode;
	private String errReason;

	public BaseResponse(int errCode, String errReason) {
		this.errCode = errCode;
		this.errReason = errReason;
	}

	@Override
	public final String toString() {
		return "BaseResponse [errCode=" + errCode + ", errReason=" + errReason + "]";
	}

}
