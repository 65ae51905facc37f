/*
 * Shows a fixed, non-interactive Baidu map centred on the device and judges a sign-in or sign-out
 * against a scheduled time and a target location. onCreate builds the views and registers a
 * receiver for two error broadcasts. It then locks the map at zoom 19 and starts a LocationClient
 * that reports to locationListener every 1000 ms. updateSignState turns the current time and the
 * local and target coordinates into a status text and icon. finishWithResult returns sendState and
 * the local position under result code 333, and releaseMap tears down the client, map and receiver
 * on destroy.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.util.DateUtils;
import com.qcremote.DefaultApplication;

public class ClockMap extends BaseActivity
{
	LocationClient locationClient;
	/**
	 * Built with this activity at construction and registered with locationClient in onCreate, so
	 * it receives each periodic fix.
	 */
	public ClockLocationListener locationListener = new ClockLocationListener(this);
	BaiduMap baiduMap;
	MapView mapView;
	BitmapDescriptor markerIcon;
	
	private MapErrorReceiver errorReceiver;
	
	/**
	 * Set back to true, with locateAttempts reset to 0, when onActivityResult restarts location.
	 */
	boolean needsLocate = true;
	/**
	 * Start empty; they are parsed as doubles in updateSignState and returned as extras by
	 * finishWithResult.
	 */
	String localLongitude = "";
	String localLatitude = "";
	String localPosition = "";
	
	String sendState = "";
	
	private String targetLatitude = "";
	private String targetLongitude = "";
	private String signInTime = "";
	private String signOutTime = "";
	private String signType = "";
	/**
	 * Allowed radius in kilometres, as text; updateSignState replaces an empty value with "0".
	 */
	private String allowedRange = "";
	
	int locateAttempts = 0;
	int unusedCounter = 0;
	
	LocationMode locationMode;
	
	private Button signOnButton;
	private Button cancelButton;
	private ImageView statusImage;
	private TextView signInfoText;
	
	private Button refreshButton;
	
	private View.OnClickListener signOnListener = new MapLocateSendClickListener(this);
	private View.OnClickListener cancelListener = new MapLocateCancelClickListener(this);
	private View.OnClickListener refreshListener = new MapRefreshClickListener2(this);

	/**
	 * Builds a dialog from the gpssetting layout that cannot be cancelled; the checkbox and both
	 * buttons each get a handler holding the dialog so it can close it.
	 */
	private void showGpsDialog()
	{
		RelativeLayout loginLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.gpssetting, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setView(loginLayout);

		final AlertDialog dlg = builder.show();

		final CheckBox ckb_setting = (CheckBox) loginLayout.findViewById(R.id.ckb_setting);
		ckb_setting.setOnClickListener(new GpsStateConfirmListener(this,ckb_setting,dlg));
		
		Button btn_setting = (Button) loginLayout.findViewById(R.id.btn_setting);
		btn_setting.setOnClickListener(new LocationSettingsClickListener2(this,dlg));

		Button ib_login = (Button) loginLayout.findViewById(R.id.btn_cancel);
		ib_login.setOnClickListener(new DismissClickListener2(this,dlg));
	}
	
	/**
	 * Starts from the normal icon, then picks one of four texts per branch: time on or off
	 * schedule crossed with position inside or outside the radius. Any exception is only printed,
	 * which leaves the normal icon and the previous text. One example is a NumberFormatException
	 * from an empty local coordinate while a target is set.
	 */
	final void updateSignState()
	{
		try
		{
			String signTime = "";
			boolean hasAddr,signInOutJuge;
			// hasAddr is taken before allowedRange defaults to "0", so an empty radius never
			// reports a wrong position even though a distance is still computed against a radius
			// of 0.
			hasAddr = !this.targetLongitude.equals("") && !this.targetLatitude.equals("") 
					  && !this.allowedRange.equals("");
			signInOutJuge = false;
			statusImage.setImageResource(R.drawable.clock_normal);
			if(allowedRange.equals(""))	allowedRange = "0";
			double destDistance = 0;
			double restrainDistance = 0;
			// Without a target both distances stay 0, so every position-mismatch test below is
			// false.
			if(!this.targetLongitude.equals("") && !this.targetLatitude.equals("") 
			  && !this.allowedRange.equals(""))
			{
				destDistance = calculateDistance(new LatLng(Double.parseDouble(this.targetLatitude), 
					    									Double.parseDouble(this.targetLongitude)), 
					    									new LatLng(Double.parseDouble(this.localLatitude), 
					    											   Double.parseDouble(this.localLongitude)));
				restrainDistance = Double.parseDouble(this.allowedRange); //覆盖的半径范围公里
				// Kilometres to metres: a range of "0.5" gives 500, so a measured 620 m counts as
				// outside.
				restrainDistance *= 1000;
			}

			// The current time is truncated to the minute, so signing at 09:00:45 compares as
			// 09:00:00 and equals a 09:00 schedule.
			signTime = String.valueOf(DateUtils.formatNow("yyyy-MM-dd HH:mm") + ":00");
			// Only "1" selects sign-in; any other value, including an empty one, is judged as
			// sign-out.
			if (signType.equals("1"))
			{
				String signInDateTime = String.valueOf(DateUtils.formatNow("yyyy-MM-dd") + " " + this.signInTime + ":00");
				// signInTime such as "09:00" is joined to today's date with ":00" seconds; a
				// comparison result of 1 is treated as late.
				signInOutJuge = DateUtils.compare(signTime, signInDateTime,
						"yyyy-MM-dd HH:mm:ss") == 1; //迟到
				if(signInOutJuge)
				{
					DateUtils.formatDifference(signTime, signInDateTime, "yyyy-MM-dd HH:mm:ss");
					signInfoText.setText("迟到、位置正确");
					if(destDistance > restrainDistance && hasAddr)	signInfoText.setText("迟到、位置不符");
					statusImage.setImageResource(R.drawable.clock_unnormal);
				}
				else
				{
					signInfoText.setText("签到时间、位置正确");	
					if(destDistance > restrainDistance && hasAddr)
					{
						signInfoText.setText("签到时间正确、位置不符");
						statusImage.setImageResource(R.drawable.clock_unnormal);
					}
				}
			}
			else
			{
				String signOutDateTime = String.valueOf(DateUtils.formatNow("yyyy-MM-dd") + " " + this.signOutTime + ":00");
				// A result of -1, meaning the current minute is before today's signOutTime, is
				// treated as leaving early.
				signInOutJuge = DateUtils.compare(signTime, signOutDateTime,
						"yyyy-MM-dd HH:mm:ss") == -1; // 早退
				if(signInOutJuge)
				{
					signInfoText.setText("早退、位置正确");
					if(destDistance > restrainDistance && hasAddr)	signInfoText.setText("早退、位置不符");
					statusImage.setImageResource(R.drawable.clock_unnormal);
				}
				else
				{
					signInfoText.setText("签退时间、位置正确");
					if(destDistance > restrainDistance && hasAddr)
					{
						signInfoText.setText("签退时间正确、位置不符");
						statusImage.setImageResource(R.drawable.clock_unnormal);
					}
				}
			}				
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Reuses the launching intent as the result carrier, so the caller reads the four extras from
	 * that same intent.
	 */
	final void finishWithResult()
	{
		Intent intent = getIntent();
		Bundle data = new Bundle();
		data.putString("SendState", sendState);
		data.putString("local_longitude", localLongitude);
		data.putString("local_latitude", localLatitude);
		data.putString("local_position", localPosition);
		intent.putExtras(data);
		
		this.setResult(333,intent);
		finish();
	}
	
	/**
	 * mapView doubles as an alive flag: nulling it makes a second call do nothing, so the client
	 * is stopped and the receiver unregistered only once.
	 */
	private void releaseMap()
	{
		if(mapView!=null)
		{
			locationClient.stop();
			baiduMap.setMyLocationEnabled(false);
			mapView.onDestroy();
			mapView = null;
			
			unregisterReceiver(errorReceiver);
		}
	}

	// great-circle distance in meters
	public double calculateDistance( LatLng from, LatLng to) {
		// Converts degrees to radians with pi/180, then applies the spherical law of cosines with
		// an earth radius of 6371 km. Two points 0.001 degrees of latitude apart give about 111 m.
		double fromLatRad = from.latitude * 0.017453292519943295D;
		double toLatRad = to.latitude * 0.017453292519943295D;
		double fromLngRad = from.longitude * 0.017453292519943295D;
		double toLngRad = to.longitude * 0.017453292519943295D;
		double sinProduct = Math.sin(fromLatRad) * Math.sin(toLatRad);
		return 6371.0D * Math.acos(Math.cos(fromLatRad) * Math.cos(toLatRad) * Math.cos(toLngRad - fromLngRad) + sinProduct) * 1000;
	}
	/**
	 * Anchors an info window exactly on the fix, with no vertical offset, titled with content and
	 * showing the fix's address string.
	 */
	public void showLocationWindow(String content,BDLocation locData)
	{
		View view = View.inflate(this,R.layout.baidu_overlay, null);
		TextView tv_title =(TextView)view.findViewById(R.id.tv_title);
		TextView tv_content =(TextView)view.findViewById(R.id.tv_content);
		tv_title.setText(content);
		tv_content.setText(locData.getAddrStr());
		
		LatLng ll = new LatLng(locData.getLatitude(), locData.getLongitude());
		InfoWindow infoWindow = new InfoWindow(view, ll, 0);
		
		baiduMap.showInfoWindow(infoWindow);
	}
	
	@Override
	public void initViews()
	{
		super.initViews();
		
		signOnButton = (Button)findViewById(R.id.btn_signon);
		signOnButton.setOnClickListener(signOnListener);
		
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(cancelListener);
		
		statusImage = (ImageView)findViewById(R.id.imgv_clockmap);
		signInfoText = (TextView)findViewById(R.id.txtv_signoninfo);
		
		refreshButton = (Button)findViewById(R.id.btn_refreshPosition);
		refreshButton.setOnClickListener(refreshListener);
		
		// Runs before any fix arrives, so the first state is built from the fields' initial
		// values.
		this.updateSignState();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 11 is handled: if GPS is now on, the locating state is reset and the
		// client restarted to get a fresh fix.
		if (requestCode == 11)
		{
			if(DefaultApplication.isGpsEnabled(this))
			{
				this.needsLocate = true;
				this.locateAttempts = 0;
				locationClient.stop();
				locationClient.start();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.clockmap);
		
		initViews();
		
		//注册 BroadcastReceiver
		IntentFilter filter = new IntentFilter();
		filter.addAction("permission check error");
		filter.addAction("network error");
		errorReceiver = new MapErrorReceiver(this);
		registerReceiver(errorReceiver, filter);
		
		mapView = (MapView)this.findViewById(R.id.bmapView);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		// Equal minimum and maximum zoom, together with disabled gestures, keep the map at level
		// 19 around the location layer.
		baiduMap.setMaxAndMinZoomLevel(19, 19);
		baiduMap.setMyLocationEnabled(true);
		baiduMap.getUiSettings().setAllGesturesEnabled(false);
		
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();

		// The dialog appears only when GPS is off and the stored "gps_state" flag under "GPS_Info"
		// is not "true".
		if (!DefaultApplication.isGpsEnabled(this) && !DefaultApplication.readString("GPS_Info", "gps_state").equals("true") )
		{
			showGpsDialog();
		}
	}

	@Override
	protected void onDestroy()
	{
		releaseMap();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed: it reports "no" to the caller and finishes, so default back handling
		// never runs; other keys go to the base class.
		boolean flag = false;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			this.sendState = "no";
			finishWithResult();
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	@Override
	protected void onPause()
	{
		// MapView follows the activity lifecycle only through these forwarded calls.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
