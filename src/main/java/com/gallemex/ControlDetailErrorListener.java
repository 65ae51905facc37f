/*
 * Volley error callback for the control-detail request: it hides the progress indicator, then
 * shows a short failure toast.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ControlDetailErrorListener implements Response.ErrorListener{
	final ImptControlDetail_Jpush activity;
	ControlDetailErrorListener(ImptControlDetail_Jpush activity){this.activity = activity;}
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		activity.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
	}

}
