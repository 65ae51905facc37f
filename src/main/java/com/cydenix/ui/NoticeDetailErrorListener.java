/*
 * When loading the notice to edit fails at the network level, drops progress, shows a failure
 * toast and closes the editing screen, because there is nothing to edit.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoticeDetailErrorListener implements Response.ErrorListener {
	private final SendNoticeModify activity;

	NoticeDetailErrorListener(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volley) {
		activity.dismissProgress();
		activity.showToast("加载编辑数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		activity.finish();
	}
}
