/*
 * Receives Baidu location callbacks for PositionMap and displays the activity's stored position
 * rather than the device's. The fix's address, longitude and latitude are overwritten from
 * activity fields, then passed to the map as my-location data. On the first callback only, it
 * stops the location client, adds an overlay, sets the marker and location mode, and centres the
 * map on that point.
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

public class PositionMapLocationListener implements BDLocationListener {
	final PositionMap positionMap;

	public PositionMapLocationListener(PositionMap activity) {
		this.positionMap = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null location or map view makes the callback do nothing.
		if (location != null && positionMap.mapView != null) {
			location.setAddrStr(positionMap.position);
			// longitude and latitude must parse as floats, or Float.valueOf throws
			// NumberFormatException; float keeps about 7 significant digits.
			location.setLongitude(Float.valueOf(positionMap.longitude)
					.floatValue());
			location.setLatitude(Float.valueOf(positionMap.latitude)
					.floatValue());
			// Of the real fix, only its radius is kept; the direction is fixed at 100.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			positionMap.baiduMap.setMyLocationData(locData);
			// firstLocate is cleared here, so the one-time setup cannot repeat, and the client is
			// stopped so further updates are not requested.
			if (positionMap.firstLocate) {
				positionMap.locationClient.stop();
				positionMap.firstLocate = false;
				positionMap.showOverlay("位置", positionMap.position, location);
				positionMap.marker = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_geo);

				MyLocationConfiguration config = new MyLocationConfiguration(
						positionMap.locationMode, true, positionMap.marker);
				positionMap.baiduMap.setMyLocationConfigeration(config);

				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(
						location.getLatitude(), location.getLongitude()));
				positionMap.baiduMap.setMapStatus(u);
			}
		}
	}
}
