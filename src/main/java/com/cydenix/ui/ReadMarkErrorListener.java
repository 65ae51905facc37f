/*
 * On a failed mark-as-read request, closes the progress indicator and shows a short toast asking
 * the user to contact an administrator.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 标记已读错误事件监听器
 */
class ReadMarkErrorListener implements Response.ErrorListener {
	final HomeActivity activity;

	ReadMarkErrorListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror) {
		activity.dismissProgress();
		activity.showToast("标记失败，请联系管理员", Toast.LENGTH_SHORT);
	}
}
