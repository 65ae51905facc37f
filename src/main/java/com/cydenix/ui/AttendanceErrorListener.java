/*
 * Handles the Volley error callback for the attendance load. It dismisses the progress dialog,
 * sets loadState back to 0 and shows the empty view with the loading_failed string resource.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * AttendanceErrorListener - 考勤数据加载错误监听器
 * 
 * 设计思路：
 * 1. 处理Volley网络请求错误
 * 2. 关闭进度对话框并重置加载状态
 * 3. 显示加载失败提示
 */
class AttendanceErrorListener implements Response.ErrorListener {

	SignOn_MyResult activity;

	AttendanceErrorListener(SignOn_MyResult activity) {
		this.activity = activity;
	}

	/**
	 * The VolleyError itself is not logged or inspected.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		// 关闭加载进度对话框
		activity.dismissProgress();
		// 重置加载状态
		activity.loadState = 0;
		// 显示加载失败提示信息
		activity.showEmptyView(activity.getResources().getString(
				R.string.loading_failed));
	}
}
