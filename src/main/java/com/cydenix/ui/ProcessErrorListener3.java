/*
 * On a failed processing request, closes the progress indicator on HomeActivity and shows a short
 * toast asking the user to try again later.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 处理错误事件监听器
 */
class ProcessErrorListener3 implements Response.ErrorListener{
	final HomeActivity activity;
	
	ProcessErrorListener3(HomeActivity homeactivity){
		activity = homeactivity; 
	}
	
	@Override
	public void onErrorResponse(VolleyError volleyerror){
		activity.dismissProgress();
		activity.showToast("处理失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
