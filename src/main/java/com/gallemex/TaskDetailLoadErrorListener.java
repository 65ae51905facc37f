/*
 * Volley error listener for the task detail request: it closes the progress indicator and shows a
 * short failure toast, leaving loadFailed and pageIndex untouched.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.VolleyError;

class TaskDetailLoadErrorListener implements com.android.volley.Response.ErrorListener{
	final TaskDetailMain_Jpush activity;
	TaskDetailLoadErrorListener(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror) {
		activity.dismissProgress();
		activity.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
	}
}
