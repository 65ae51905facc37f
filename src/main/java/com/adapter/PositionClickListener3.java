/*
 * Opens the PositionMap screen for one reply's location, passing longitude, latitude and position
 * text as extras. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing PositionMap in
 * the task instead of stacking a new one on top.
 */
package com.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.PositionMap;

class PositionClickListener3 implements View.OnClickListener {
	final ReplyAdapter owner;
	private final String longitude;
	private final String latitude;
	private final String position;

	PositionClickListener3(ReplyAdapter owner, String longitude, String latitude, String position) {
		this.owner = owner;
		this.longitude = longitude;
		this.latitude = latitude;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("longitude", this.longitude);
		bundle.putString("latitude", this.latitude);
		bundle.putString("position", this.position);
		Intent route = new Intent(this.owner.context, PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		route.putExtras(bundle);
		this.owner.context.startActivity(route);
	}
}
