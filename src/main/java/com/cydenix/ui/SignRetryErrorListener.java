/*
 * On a failed sign-for request, closes the progress indicator and shows a short toast asking the
 * user to retry.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 签收错误事件监听器
 */
class SignRetryErrorListener implements Response.ErrorListener{
	final HomeActivity activity;
	
	SignRetryErrorListener(HomeActivity homeactivity){
		activity = homeactivity; 
	}
	
	@Override
	public void onErrorResponse(VolleyError volleyerror){
		activity.dismissProgress();
		activity.showToast("签收失败，请重试!", Toast.LENGTH_SHORT);
	}
}
