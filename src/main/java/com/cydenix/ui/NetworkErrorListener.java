/*
 * Handles the Volley error callback on the approval screen. It closes the progress dialog, shows a
 * short "网络出错" toast and logs error.toString() at debug level. It leaves the action buttons
 * enabled.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * NetworkErrorListener - 网络错误监听器
 * 
 * 这是Volley框架的错误处理类，当网络请求失败时会被调用
 * 主要职责：
 * 1. 关闭进度对话框
 * 2. 显示错误提示信息
 * 3. 记录错误日志
 */
class NetworkErrorListener implements Response.ErrorListener {

	SingleApprovedActivity activity;

	NetworkErrorListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("网络出错", Toast.LENGTH_SHORT);
		Log.d(SingleApprovedActivity.TAG, error.toString());
	}

}
