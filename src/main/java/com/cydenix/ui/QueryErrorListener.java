/*
 * On a failed step query, closes the progress indicator and shows a short toast asking the user to
 * contact an administrator.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 查询数据错误监听器
 */
class QueryErrorListener implements Response.ErrorListener{
	final HomeActivity activity;
	
	QueryErrorListener(HomeActivity homeactivity){
		activity = homeactivity; 
	}
	
	@Override
	public void onErrorResponse(VolleyError volleyerror){
		activity.dismissProgress();
		activity.showToast("查询执行步骤失败，请联系管理员", Toast.LENGTH_SHORT);
	}
}
