package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * When a mark-as-read request fails, closes the progress indicator and shows a fixed failure toast
 * on the NoticeDetail screen.
 */
class MarkReadErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		this.detail.dismissProgress();
		this.detail.showToast("标记失败，请联系管理员", Toast.LENGTH_SHORT);
	}
	
	MarkReadErrorListener(final NoticeDetail parent) {
		this.detail = parent;
	}
	
	final NoticeDetail detail;
}
