/*
 * Shows a map screen using the position, longitude and latitude extras, and runs a location client
 * that reports to PositionMapLocationListener every 1000 ms. The map is locked at zoom 19 with all
 * gestures off. showOverlay places an info window at a given location. onCreate registers a
 * broadcast receiver for the map SDK's error actions, and releaseMap frees it together with the
 * location client and the map view on destroy.
 */
package com.cydenix.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

public class PositionMap extends BaseActivity {
	String latitude,longitude,position;
	MapView mapView;
	BaiduMap baiduMap;
	LocationClient locationClient;
	public PositionMapLocationListener locationListener = new PositionMapLocationListener(this);
	MyLocationConfiguration.LocationMode locationMode;
	BitmapDescriptor marker;
	boolean firstLocate = true;	
	private MapErrorReceiver receiver;

	private void releaseMap(){
		// mapView is set to null at the end, so a second call does nothing and the receiver is
		// unregistered only once.
		if (mapView != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
			baiduMap.setMyLocationEnabled(false);
			mapView.onDestroy();
			mapView = null;
			unregisterReceiver(receiver);
		} 	
	}

	private OnClickListener backClick=new OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	public void showOverlay(String title,String content,BDLocation bdLocation) {
		View contentView = View.inflate(this,	R.layout.baidu_overlay, null);
		TextView title1 = (TextView) contentView.findViewById(R.id.tv_title);
		TextView content1 = (TextView) contentView.findViewById(R.id.tv_content);
		title1.setText(title);
		content1.setText(content);

		LatLng latLng = new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());

		// A y offset of 0 places the window at the point itself.
		final InfoWindow infoWindow = new InfoWindow(contentView, latLng,0);
		baiduMap.showInfoWindow(infoWindow);
	}

	@Override
	public void initViews() {
		super.initViews();
		ImageButton backButton=(ImageButton)findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClick);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.positionmap);	
		Bundle bundle=this.getIntent().getExtras();
		// The starting intent must carry extras, because getExtras() is used without a check.
		position=bundle.getString("position");
		longitude=bundle.getString("longitude");
		latitude=bundle.getString("latitude");
		initViews();

		//监听地图SDK的权限校验错误和网络错误广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("permission check error");
		intentFilter.addAction("network error");
		receiver = new MapErrorReceiver(this);
		registerReceiver(receiver, intentFilter);

		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.showZoomControls(false);

		baiduMap = mapView.getMap();
		// Equal minimum and maximum values lock the zoom at 19.
		baiduMap.setMaxAndMinZoomLevel(19.0F, 19.0F);
		baiduMap.setMyLocationEnabled(true);
		baiduMap.getUiSettings().setAllGesturesEnabled(false);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all"); // 返回的定位结果包含地址信息
		// Results come in bd09ll coordinates, and showOverlay passes them straight into a LatLng.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
		locationClient.setLocOption(option);

		locationClient.start(); 
	}

	@Override
	protected void onDestroy() {
		// 关闭定位图层并释放地图
		super.onDestroy();
		releaseMap();
	}

	@Override
	protected void onPause() {
		// mapView is nulled only in onDestroy, after which onPause and onResume are not called, so
		// both forwards have a view.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
