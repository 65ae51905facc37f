/*
 * Opens the PositionMap activity on click, passing the record's longitude, latitude and place text
 * as string extras under those three keys.
 */
package com.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cydenix.ui.PositionMap;

/**
 * 点击位置时，跳转到地图上
 */
class PositionClickListener implements OnClickListener {

	final RecordAdapter host;
	private final String longitude;
	private final String latitude;
	private final String position;

	PositionClickListener(RecordAdapter host, String longitude,
			String latitude, String position) {
		this.host = host;
		this.longitude = longitude;
		this.latitude = latitude;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 点击事件处理
		Bundle bundle = new Bundle();
		bundle.putString("longitude", longitude);
		bundle.putString("latitude", latitude);
		bundle.putString("position", position);
		// If PositionMap is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the activities
		// above it rather than stacking another copy on top.
		Intent intent = new Intent(host.context, PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		host.context.startActivity(intent);
	}
}
