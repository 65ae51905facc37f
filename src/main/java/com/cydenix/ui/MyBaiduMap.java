/*
 * Shows a fixed-zoom map of the device's position and hands a position back to the calling screen.
 * onCreate registers a receiver for two error broadcasts and configures the map with gestures off
 * and zoom pinned at 19. It also starts a LocationClient that polls every second and feeds
 * BaiduLocationListener. The listener and click objects each receive this activity and share its
 * package-level fields, such as the coordinates, address, firstLocate, retryCount and clickCount.
 * returnResult packs longitude, latitude and address into the launching intent, sets result code
 * 13 and finishes; the back key sends empty coordinates together with the original position.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;

public class MyBaiduMap extends BaseActivity
{
	MapView mapView;
	
	BaiduMap baiduMap;
	
	private Button sendButton;
	
	private Button refreshButton;

	LocationClient locationClient;
	
	LocationMode locationMode;
	
	BitmapDescriptor marker;
	
	private MapErrorReceiver gpsStateReceiver;
	
	String	longitude;
	
	String	latitude;
	
	String	address;
	
	public BaiduLocationListener locationListener = new BaiduLocationListener(this);

	/**
	 * Reset to true, with retryCount set back to 0, when the screen for request 11 returns with
	 * GPS on, so locating starts over from the beginning.
	 */
	boolean firstLocate = true;
	
	/**
	 * Copied from the "position" extra in onCreate and returned unchanged when the back key is
	 * pressed.
	 */
	String initialPosition = "";
	
	int retryCount = 0;
	
	int clickCount = 0;
	
	private View.OnClickListener locateClickListener = new LocateClickListener(this);
	
	private View.OnClickListener locateRetryClickListener = new LocateRetryClickListener(this);
	
	private View.OnClickListener mapRefreshClickListener = new MapRefreshClickListener(this);
	
	/**
	 * Nulling mapView makes a second call return early, so stopping the client, destroying the map
	 * and unregistering the receiver happen at most once. unregisterReceiver throws
	 * IllegalArgumentException if the receiver is not registered.
	 */
	private void releaseMap()
	{
		if (mapView == null) {
			return;
		}
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;

		unregisterReceiver(gpsStateReceiver);
	}
	
	final void returnResult(String longitude, String latitude, String address) {
		hideSoftInput(sendButton);
		Bundle position = new Bundle();
		position.putString("longitude", longitude);
		position.putString("latitude", latitude);
		position.putString("position", address);

		// The incoming intent is reused as the result. Its original extras come back as well, and
		// "position" is overwritten by the address.
		Intent resultIntent = getIntent();
		resultIntent.putExtras(position);

		// The caller receives result code 13 in its onActivityResult, with the extras longitude,
		// latitude and position.
		setResult(13, resultIntent);

		finish();
	}
	
	private void showGpsDialog()
	{
		RelativeLayout content=(RelativeLayout)LayoutInflater.from(this).inflate(R.layout.gpssetting,null);
		android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(this);
		// Back presses and outside taps cannot dismiss this dialog; each of its three listeners is
		// handed the dialog.
		builder.setCancelable(false);
		builder.setView(content);
		android.app.AlertDialog dialog=builder.show();
		
		CheckBox remind=(CheckBox)content.findViewById(R.id.ckb_setting);
		remind.setOnClickListener(new GpsCheckClickListener(this, remind, dialog));
		
		Button setting=(Button)content.findViewById(R.id.btn_setting);
		setting.setOnClickListener(new LocationSettingsClickListener(this, dialog));
		
		Button cancel=(Button)content.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
	}
	
	public void showLocationOverlay(String address, BDLocation location)
	{
		View overlay=View.inflate(this, R.layout.baidu_overlay, null);
		TextView title=(TextView)overlay.findViewById(R.id.tv_title);
		TextView position=(TextView)overlay.findViewById(R.id.tv_content);
		
		title.setText(address);
		// The title shows the address argument, while the body shows the location's own address
		// string. The window is anchored at the location's latitude and longitude with a y offset
		// of 0.
		position.setText(location.getAddrStr());
		
		LatLng ll = new LatLng(location.getLatitude(),
				location.getLongitude());
		InfoWindow overlayWindow = new InfoWindow(overlay, ll, 0);
		baiduMap.showInfoWindow(overlayWindow);
	}
	
	@Override
	public void initViews()
	{
		super.initViews();
		ImageButton backButton=(ImageButton)findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(locateClickListener);
		sendButton=(Button)findViewById(R.id.btn_send);
		sendButton.setOnClickListener(locateRetryClickListener);
		refreshButton=(Button)findViewById(R.id.btn_refreshPosition);
		refreshButton.setOnClickListener(mapRefreshClickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i("onActivityResult", "OK");
		// Only request 11 is handled, and only when GPS is enabled by then. Stopping and then
		// starting the client restarts location updates.
		if ((requestCode == 11) && 
				(DefaultApplication.isGpsEnabled(this))) {
			firstLocate = true;
			retryCount = 0;
			locationClient.stop();
			locationClient.start();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap);
		longitude = "";
		latitude = "";
		address = "";
		initialPosition = getIntent().getExtras().getString("position");
		initViews();

		IntentFilter gpsFilter = new IntentFilter();
		gpsFilter.addAction("permission check error");
		gpsFilter.addAction("network error");
		gpsStateReceiver=new MapErrorReceiver(this);
		
		registerReceiver(gpsStateReceiver, gpsFilter);
		mapView = (MapView)findViewById(R.id.bmapView);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();

		// Equal maximum and minimum values pin the zoom at 19, and with all gestures disabled the
		// user cannot pan or zoom.
		baiduMap.setMaxAndMinZoomLevel(19.0F, 19.0F); 
		baiduMap.setMyLocationEnabled(true);
		baiduMap.getUiSettings().setAllGesturesEnabled(false);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		
		LocationClientOption options = new LocationClientOption();

		options.setOpenGps(true);
		options.setAddrType("all");

		// bd09ll asks the location SDK for coordinates in Baidu's latitude/longitude system, which
		// the Baidu map uses.
		options.setCoorType("bd09ll");

		// The scan span is in milliseconds, so a fix is requested about once per second while the
		// client runs.
		options.setScanSpan(1000);

		locationClient.setLocOption(options);

		locationClient.start();

		// The GPS dialog appears only when GPS is off and the stored "gps_state" under "GPS_Info"
		// is not "true". readString must return a non-null value here, or equals throws.
		if ((!DefaultApplication.isGpsEnabled(this)) && 
				(!DefaultApplication.readString("GPS_Info", "gps_state").equals("true")))
			showGpsDialog();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		releaseMap();
	}

	// The back key returns the originally passed position without coordinates
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handler = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			returnResult("", "", initialPosition);
			break;
		default:
			handler = super.onKeyDown(keyCode, event);
		}
		return handler;
	}

	@Override
	protected void onPause() {
		// mapView is nulled only by releaseMap in onDestroy, which runs after onPause, so it is
		// still set here.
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
