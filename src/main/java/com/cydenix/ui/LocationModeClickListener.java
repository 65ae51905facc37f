/*
 * Cycles the map's location mode on each click: NORMAL to FOLLOWING to COMPASS and back to NORMAL,
 * so three clicks return to the start.
 */
package com.cydenix.ui;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;

class LocationModeClickListener implements View.OnClickListener {
	final LocationDemo locationDemo;

	LocationModeClickListener(LocationDemo locationDemo) {
		this.locationDemo = locationDemo;
	}

	@Override
	public void onClick(View v) {
		switch (locationDemo.locationMode) {
		case NORMAL:
			// The button text names the mode that is now active, not the next one.
			locationDemo.locationModeButton.setText("跟随");
			locationDemo.locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
			// Every case rebuilds the configuration with markerIcon, so a custom marker from
			// LocationIconCheckListener survives mode changes.
			locationDemo.baiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							locationDemo.locationMode, true,
							locationDemo.markerIcon));
			break;
		case FOLLOWING:
			locationDemo.locationModeButton.setText("罗盘");
			locationDemo.locationMode = MyLocationConfiguration.LocationMode.COMPASS;
			locationDemo.baiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							locationDemo.locationMode, true,
							locationDemo.markerIcon));
			break;
		case COMPASS:
			locationDemo.locationModeButton.setText("普通");
			locationDemo.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
			locationDemo.baiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							locationDemo.locationMode, true,
							locationDemo.markerIcon));
			break;
		// Only the three modes above change anything.
		default:
			break;
		}
	}
}
