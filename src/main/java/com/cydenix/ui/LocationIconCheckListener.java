/*
 * Switches the map's location marker between the default and a custom icon. The chosen icon is
 * kept in locationDemo.markerIcon so LocationModeClickListener reuses it when the mode changes.
 */
package com.cydenix.ui;

import android.widget.RadioGroup;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.ralritor.R;

class LocationIconCheckListener implements RadioGroup.OnCheckedChangeListener {
	final LocationDemo locationDemo;

	LocationIconCheckListener(LocationDemo locationDemo) {
		this.locationDemo = locationDemo;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The two checks are independent; an id matching neither leaves the map unchanged.
		if (checkedId == R.id.defaulticon) {
			// 传入null则，恢复默认图标
			locationDemo.markerIcon = null;
			// The configuration is rebuilt with the current locationMode so an icon change keeps
			// the mode.
			locationDemo.baiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							locationDemo.locationMode, true, null));
		}
		if (checkedId == R.id.customicon) {
			// 修改为自定义marker
			locationDemo.markerIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_geo);
			locationDemo.baiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(
							locationDemo.locationMode, true,
							locationDemo.markerIcon));
		}
	}
}
