package com.sdk.auth.api;

import com.sdk.model.BaseResponse;

/**
 * 事件回调接口
 */
public interface AuthCallback {
	/**
	 * 授权结果回调
	 * 
	 * @param resp
	 *            结果码及说明
	 */
	void onResult(BaseResponse resp);
}
