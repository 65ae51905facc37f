/*
 * Volley error callback for marking a notice as read: it closes the progress indicator and shows a
 * short toast telling the user to contact an administrator.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoticeMarkReadErrorListener implements Response.ErrorListener {
	final NoticeDetail_Jpush activity;
	NoticeMarkReadErrorListener(NoticeDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("标记失败，请联系管理员", Toast.LENGTH_SHORT);
	}


}
