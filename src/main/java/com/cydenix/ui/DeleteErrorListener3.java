package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * DeleteErrorListener3 - 删除错误监听器
 * 
 * 这是Volley框架的错误处理类，当删除请求失败时会被调用
 * 主要职责：
 * 1. 关闭进度对话框
 * 2. 显示错误提示信息
 * 3. 记录错误日志
 */
class DeleteErrorListener3 implements Response.ErrorListener {
	SingleApprovedActivity activity;

	DeleteErrorListener3(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	/**
	 * onErrorResponse - 删除错误处理方法
	 * 
	 * 功能流程：
	 * 1. 关闭进度对话框
	 * 2. 显示删除失败提示信息
	 * 3. 记录错误日志
	 * 
	 * @param error Volley错误对象，包含错误信息
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		
		// Every delete error gets the same toast. The Volley error is only logged at debug level.
		activity.dismissProgress();
		activity.showToast("删除失败,请联系管理员", Toast.LENGTH_SHORT);
		// 错误信息可能为空，Log不接受空消息
		Log.d(SingleApprovedActivity.TAG, String.valueOf(error.getMessage()));
	}
}
