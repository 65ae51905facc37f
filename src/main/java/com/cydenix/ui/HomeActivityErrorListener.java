package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 知会已读标记错误事件监听器：标记在后台进行，失败时只记日志
 */
class HomeActivityErrorListener implements Response.ErrorListener{
	final HomeActivity activity;

	HomeActivityErrorListener(HomeActivity homeactivity){
		activity = homeactivity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror){
		Log.d("知会设置已读失败：", String.valueOf(volleyerror));
	}
}
