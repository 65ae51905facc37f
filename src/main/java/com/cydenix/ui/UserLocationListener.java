/*
 * Receives location fixes and keeps UserClock's map and stored position current. Every fix moves
 * the my-location marker. While firstLocate is set, each fix is counted, but only one whose radius
 * beats the best so far replaces longitude, latitude and position, redraws the overlay, centres
 * the map and calls updateClockState. Each accepted fix restarts the client until locateCount
 * reaches ten, after which firstLocate is cleared.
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

public class UserLocationListener implements BDLocationListener
{

    public UserLocationListener(UserClock userclock)
    {
    	clock = userclock;
    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {
    	 if(location == null || clock.mapView == null)
             return;
         //添加精度，经纬度
        MyLocationData locData = (new MyLocationData.Builder()).accuracy(location.getRadius())
        		.direction(100F)
        		.latitude(location.getLatitude())
        		.longitude(location.getLongitude()).build();
         //添加我的位置
        clock.baiduMap.setMyLocationData(locData);
        if(!clock.firstLocate)
            return;
        UserClock userclock = clock;
        userclock.locateCount = userclock.locateCount + 1;
        // The radius is truncated to whole metres. Example: a first fix of 35.7 is kept as 35, a
        // second fix of 40 is dropped, and a third fix of 20 replaces it.
        int i = (new Double(location.getRadius())).intValue();
        // keep only readings that are more accurate than the best one so far
        if(clock.locateCount == 1)
            clock.signCount = i;
        else
        {
            if(i >= clock.signCount)
                return;
            clock.signCount = i;
        }
        clock.longitude = String.valueOf(location.getLongitude());
        clock.latitude = String.valueOf(location.getLatitude());
        clock.position = location.getAddrStr();
        //精度文字
        clock.showLocationOverlay("我的位置（精度：" + String.valueOf(i) + "米）", location);
        clock.mapIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
        clock.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(clock.locationMode, true, clock.mapIcon));
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        clock.baiduMap.setMapStatus(mapstatusupdate);
        // Stopping and then starting asks for another fix. Once an accepted fix finds locateCount
        // at 10 or more, the client is left stopped; rejected fixes also count toward that limit.
        clock.locationClient.stop();
        //最多定位10次
        if(clock.locateCount >= 10)
        {
            clock.firstLocate = false;
        } else
        {
            clock.locationClient.start();
        }
        clock.updateClockState();
    }

    final UserClock clock;
}
