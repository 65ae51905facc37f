/*
 * Shows a Baidu map with the device's own position. The location SDK reports a fix every second to
 * LocationUpdateListener. Two listener objects built with this activity change its state: one for
 * the display mode button and one for the marker icon radio group. onCreate sets the map up and
 * starts the client; onDestroy stops the client first and then tears the map down.
 */
package com.cydenix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.ralritor.R;

public class LocationDemo extends Activity {
	
	RadioGroup.OnCheckedChangeListener checkedListener;
	
	MapView mapView;
	
	BaiduMap baiduMap;
	
	Button locationModeButton;
	
	/**
	 * Built with this activity so it can draw each location fix on baiduMap; it is registered with
	 * the client in onCreate.
	 */
	public LocationUpdateListener locationListener = new LocationUpdateListener(this);;
	
	LocationClient locationClient;
	
	LocationMode locationMode;
	
	/**
	 * Starts true and is not changed in this class; the listener objects that get this activity
	 * can read or change it.
	 */
	boolean firstLocate  = true;
	
	BitmapDescriptor markerIcon ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		//初始化视图和按钮事件
		
		//定位模式
		locationModeButton = (Button)findViewById(R.id.button1);
		// Starts in NORMAL mode with the matching button label; LocationModeClickListener changes
		// both.
		locationMode = LocationMode.NORMAL;
		locationModeButton.setText("普通");
		LocationModeClickListener locationModeClickListener = new LocationModeClickListener(this);
		locationModeButton.setOnClickListener(locationModeClickListener);
		//Radio Group
		
		RadioGroup radioGroup = (RadioGroup) this
				.findViewById(R.id.radioGroup);
		checkedListener = new LocationIconCheckListener(this);
		radioGroup.setOnCheckedChangeListener(checkedListener);
		//地图初始化
		
		mapView = (MapView)findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();

		baiduMap.setMyLocationEnabled(true);//显示位置信息
		
		//定位初始化
		locationClient = new LocationClient(this);
		//注册定位监听器，在监听器中获取定位结果
		locationClient.registerLocationListener(locationListener);
		// GPS on, bd09ll coordinates, and a scan span of 1000 ms, so a fix is reported about every
		// second.
		LocationClientOption option = new LocationClientOption();
		//开启GPS
		option.setOpenGps(true);
		//修改定位坐标系为bd09ll（百度经纬度坐标）
		option.setCoorType("bd09ll");
		//1秒更新一次定位结果
		option.setScanSpan(1000);
		//设置 LocationClientOption
		locationClient.setLocOption(option);
		//开启定位
		locationClient.start();
		
	}
	
	
	@Override
	protected void onDestroy() {
		//退出时销毁定位
		locationClient.stop();
		//关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		// mapView is nulled after onDestroy, so no lifecycle call may touch it after this point.
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mapView.onResume();
		super.onResume();
	}
	
}
