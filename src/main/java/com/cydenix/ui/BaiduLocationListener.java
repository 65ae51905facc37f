/*
 * Receives location fixes and always feeds each one to the map's my-location layer. While
 * firstLocate is set, it also refines the starting position. In that phase the best accuracy
 * radius seen so far is kept in MyBaiduMap.clickCount, and only fixes that beat it are accepted.
 * Each accepted fix stores coordinates and address on the map, draws the overlay, recenters the
 * map and restarts the client, until ten fixes have been counted.
 */
package com.cydenix.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ralritor.R;

public class BaiduLocationListener implements BDLocationListener {

	final MyBaiduMap map;

	public BaiduLocationListener(MyBaiduMap context) {
		map = context;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// map view 销毁后不在处理新接收的位置
		if (location == null || map.mapView == null)
			return;
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		map.baiduMap.setMyLocationData(locData);
		if (map.firstLocate) {
			map.retryCount += 1;
			Double ds = new Double(location.getRadius());
			// The radius is truncated to whole metres, so 35.7 becomes 35. This value is both the
			// comparison key and the figure shown in the overlay label.
			int clickCount = ds.intValue();
			if (map.retryCount == 1) {
				map.clickCount = clickCount;
			} else {
				// A fix no better than the best so far, such as 40 after 35, returns here and
				// leaves the client running. retryCount has already been increased for it.
				if (clickCount >= map.clickCount) {
					return;
				} else {
					map.clickCount = clickCount;
				}
			}
			map.longitude = String.valueOf(location.getLongitude());
			map.latitude = String.valueOf(location.getLatitude());
			map.address = location.getAddrStr();
			map.showLocationOverlay("我的位置（精度：" + String.valueOf(clickCount)
					+ "米）", location);
			map.marker = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_geo);
			MyLocationConfiguration config = new MyLocationConfiguration(
					map.locationMode, true, map.marker);
			map.baiduMap.setMyLocationConfigeration(config);
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(
					location.getLatitude(), location.getLongitude()));
			map.baiduMap.setMapStatus(msu);
			map.locationClient.stop();
			// firstLocate is cleared only on an accepted fix once retryCount reaches 10. Otherwise
			// stopping and then starting the client asks for a fresh fix.
			if (map.retryCount >= 10) {
				map.firstLocate = false;
			} else {
				map.locationClient.start();
			}
		}
	}
}
