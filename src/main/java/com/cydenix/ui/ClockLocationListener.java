/*
 * Receives location fixes for the ClockMap screen and always updates the map's own-location dot.
 * While needsLocate is set, it keeps only fixes more accurate than the best so far. Each accepted
 * fix stores its coordinates and address on ClockMap, shows an info window with the accuracy, sets
 * the marker icon and recenters the map. It then restarts the location client until ten attempts
 * are counted, and finally calls updateSignState.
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

public class ClockLocationListener implements BDLocationListener {
	
	final ClockMap clockMap;

    public ClockLocationListener(ClockMap clockMap) {
        this.clockMap = clockMap;
    }

    @Override
	public void onReceiveLocation(BDLocation location) {
		// Nothing is drawn if no fix arrived or the map view is already gone.
		if(location==null || clockMap.mapView == null){
			return;
		} 
		MyLocationData locData = new MyLocationData.Builder()
		.accuracy(location.getRadius())
		.direction(100)
		.latitude(location.getLatitude())
		.longitude(location.getLongitude())
		.build();
		clockMap.baiduMap.setMyLocationData(locData);
		if(this.clockMap.needsLocate){
			clockMap.locateAttempts++;  // 统计重定位次数
	        // The radius is truncated to whole metres, e.g. 35.8 becomes 35.
	        int currentRadius= new Double(location.getRadius()).intValue();
	        // The first attempt seeds unusedCounter, and later fixes are accepted only when
	        // strictly smaller. For radii 40, 40 and 25, the first and third are accepted. A
	        // rejected fix returns here without moving the map, restarting the client or updating
	        // state.
	        if(clockMap.locateAttempts==1){
	        	clockMap.unusedCounter = currentRadius;
			}else {
				if(currentRadius<clockMap.unusedCounter){  //取误差最小值
					clockMap.unusedCounter = currentRadius;
				}else{
					return;
				}
			}
	        clockMap.localLongitude = String.valueOf(location.getLongitude());
	        clockMap.localLatitude = String.valueOf(location.getLatitude());
	        clockMap.localPosition=location.getAddrStr();
	        String distance = "我的位置（精度："+String.valueOf(currentRadius)+"米）";
	        clockMap.showLocationWindow(distance, location);
	        
	        clockMap.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
			clockMap.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(clockMap.locationMode, true, clockMap.markerIcon));
	        
	        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location
					.getLongitude()));
	        clockMap.baiduMap.setMapStatus(msu);
	        clockMap.locationClient.stop();     
			// Stopping and starting the client asks for another fix. Once locateAttempts reaches
			// 10, refinement ends and later fixes only move the location dot.
			if(clockMap.locateAttempts>=10){
				clockMap.needsLocate = false;
			}else{
				clockMap.locationClient.start();  //定位10次
			}
	        clockMap.updateSignState();
		}
	}
}
