package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;

/**
 * 知会已读标记返回数据事件监听器：标记在后台进行，界面不变
 */
class HomeActivityNoOpListener implements Response.Listener{
	final HomeActivity activity;

	HomeActivityNoOpListener(HomeActivity homeactivity){
		activity = homeactivity;
	}

	@Override
	public void onResponse(Object obj){
		Log.d("知会设置已读返回数据：", String.valueOf(obj));
	}
}
