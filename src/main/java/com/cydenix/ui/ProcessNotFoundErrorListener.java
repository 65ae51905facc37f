/*
 * On any error from this request, closes the progress indicator and shows a long toast saying no
 * processing flow was found and asking the user to contact an administrator.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 处理流程错误事件监听器
 */
class ProcessNotFoundErrorListener implements Response.ErrorListener{
	final HomeActivity activity;
	
	ProcessNotFoundErrorListener(HomeActivity homeactivity){
		activity = homeactivity; 
	}
	
	@Override
	public void onErrorResponse(VolleyError volleyerror){
		activity.dismissProgress();
		// Unlike the other error listeners, showToast gets 1 here, not 0.
		activity.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
	}
}
