/*
 * Receives location fixes from the Baidu location client and draws each one on the map. While
 * SignOn.firstLocate is set, it counts fixes and keeps the most accurate one as SignOn's
 * longitude, latitude and address, which ClockInClickListener later checks before clocking. The
 * phase ends after ten fixes, and RefreshClickListener6 can start it again.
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

public class LocationReceiver implements BDLocationListener {
    final SignOn signOn;

    public LocationReceiver(SignOn signOn) {
        this.signOn = signOn;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || signOn.mapView == null)
            return;
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        signOn.baiduMap.setMyLocationData(locData);
        if (signOn.firstLocate) {
            signOn.locateCount++;
            // The radius is truncated to whole metres, so 35.7 becomes 35. The first fix sets
            // bestAccuracy, and a later fix counts only if its value is strictly smaller.
            int accuracy = new Double(location.getRadius()).intValue();
            if (signOn.locateCount == 1) {
                signOn.bestAccuracy = accuracy;
            } else {
                if (accuracy < signOn.bestAccuracy) {
                    signOn.bestAccuracy = accuracy;
                } else {
                    // A fix that is no better than the best so far returns here, before any
                    // coordinates are stored and before the client is stopped or restarted.
                    return;
                }
            }

            signOn.longitude = String.valueOf(location.getLongitude());
            signOn.latitude = String.valueOf(location.getLatitude());
            signOn.position = location.getAddrStr();

            signOn.showInfoWindow("我的位置（精度：" + String.valueOf(accuracy) + "米）", location);

            signOn.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);

            signOn.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(signOn.locationMode, true, signOn.markerIcon));

            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(
                    location.getLatitude(), location.getLongitude()));
            signOn.baiduMap.setMapStatus(statusUpdate);

            // Stopping and then starting the client asks for another fix. Once locateCount reaches
            // 10 the phase ends, and later fixes only update the map's location data.
            signOn.locationClient.stop();
            if (signOn.locateCount >= 10) {
                signOn.firstLocate = false;
            } else {
                signOn.locationClient.start();
            }
        }
    }
}
