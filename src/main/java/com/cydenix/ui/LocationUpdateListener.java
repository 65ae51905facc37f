/*
 * Feeds each location fix into the map and centers the camera once.
 */
package com.cydenix.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 定位SDK监听函数
 */
public class LocationUpdateListener implements BDLocationListener {
	final LocationDemo locationDemo;

	public LocationUpdateListener(LocationDemo locationDemo) {
		this.locationDemo = locationDemo;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// MapView 为空时不处理新接收的位置
		if (location == null || locationDemo.mapView == null) {
			return;
		}
		// Accuracy comes from the fix's radius; latitude and longitude are copied unchanged.
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				// 方向固定为100
				.direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		locationDemo.baiduMap.setMyLocationData(locData);
		// firstLocate is cleared before animating, so only the first valid fix moves the camera
		// and later fixes move just the marker.
		if (locationDemo.firstLocate) {
			locationDemo.firstLocate = false;
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			locationDemo.baiduMap.animateMapStatus(u);
		}
	}
}
