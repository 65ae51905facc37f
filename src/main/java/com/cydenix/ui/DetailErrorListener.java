/*
 * When loading notice details fails, closes the progress indicator and shows a retry toast on the
 * NoticeDetail screen.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DetailErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		this.detail.dismissProgress();
		this.detail.showToast("查询数据失败，请重试", Toast.LENGTH_SHORT);
	}

	DetailErrorListener(final NoticeDetail parent) {
		this.detail = parent;
	}
	
	final NoticeDetail detail;
}
