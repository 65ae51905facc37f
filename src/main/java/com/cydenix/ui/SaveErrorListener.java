/*
 * Handles the Volley error callback for the save request. It closes the progress dialog and shows
 * a short retry-later toast. The error is not logged and the activity stays open.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 显示保存失败的错误信息
 */
class SaveErrorListener implements Response.ErrorListener {
	SingleApprovedActivity activity;

	SaveErrorListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	/**
	 * onErrorResponse - 保存错误处理方法
	 * 
	 * 功能流程：
	 * 1. 关闭进度对话框
	 * 2. 显示保存失败提示信息
	 * 
	 * @param error Volley错误对象，包含错误信息
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		
		activity.dismissProgress();
		activity.showToast("保存失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
