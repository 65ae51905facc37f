package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 地图页面的错误广播接收器：地图SDK的权限校验错误和网络错误都以提示告诉用户。
 * UserClock、SignOn、ClockMap、MyBaiduMap、PositionMap 用同一个接收器。
 */
class MapErrorReceiver extends BroadcastReceiver {
	final Context context;

	MapErrorReceiver(Context context) {
		this.context = context;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		if ("permission check error".equals(action)) {
			Toast.makeText(context, "地图权限校验出错，请联系管理员", Toast.LENGTH_SHORT).show();
		} else if ("network error".equals(action)) {
			Toast.makeText(context, "网络出错，请检查您的网络", Toast.LENGTH_SHORT).show();
		}
	}
}
