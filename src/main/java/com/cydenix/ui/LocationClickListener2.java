/*
 * Opens PositionMap for a location row revealed by ApprovedDetailListener. It passes the
 * longitude, latitude and position strings captured at construction under keys of the same names.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LocationClickListener2 implements View.OnClickListener{

	private final String position;
	private final String latitude;
	private final String longitude;
	/**
	 * The activity is reached through the owning response listener rather than being held
	 * directly.
	 */
	final ApprovedDetailListener owner;
	  LocationClickListener2(ApprovedDetailListener owner, String longitude, String latitude, String position)
	  {
	    this.owner = owner;
		this.longitude = longitude;
		this.latitude = latitude;
		this.position = position;
	  }


	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("longitude", this.longitude);
		bundle.putString("latitude", this.latitude);
		bundle.putString("position", this.position);
		Intent intent = new Intent(owner.activity,
				PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		owner.activity.startActivity(intent);
	}

}
