/*
 * Shows today's date and weekday, loads the user's clock records from the server, and lets the
 * user clock in or out from a map dialog. loadClockInfo posts userId and token, and its results go
 * to listener and handler classes that are each built with this activity, which is why many fields
 * here are package-visible. checkClockTime has to let the user through before showClockDialog
 * opens the map, starts a location client that asks for a fix every second, and registers the
 * error receiver. updateClockState compares the current fix and time with the clock point and the
 * start or end time. submitClock posts those fields, and finishWithResult returns code 299 and
 * broadcasts the sign-on action when sendState is "sendOK".
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子钟子窗口
 * 1、刷新当前的签到数据
 * 2、地图上签到
 * 3、提交签到数据
 */
public class UserClock extends BaseActivity 
{
	private TextView weekText;
	private TextView weekDateText;
	TextView clockTimesText;
	
	QCListView listView;
	
	/** 地图控件 */
	MapView mapView;	
	
	private ImageView clockImage;
	private TextView infoText;
	
	MyLocationConfiguration.LocationMode locationMode;
	BitmapDescriptor mapIcon;
	
	/**
	 * Latest device fix as decimal text. updateClockState measures a distance only when both
	 * coordinates and rangeKm are non-empty.
	 */
	String currentLatitude = "";
	String currentLongitude = "";
	/**
	 * Allowed radius in kilometres, as text. updateClockState turns an empty value into "0" and
	 * multiplies it by 1000 to get metres, so "0.5" gives a range of 500 m.
	 */
	String rangeKm = "";
	/**
	 * Null when no location session is running. checkClockTime stops and clears it before a dialog
	 * builds a new one, and onActivityResult restarts it only when it is non-null.
	 */
	LocationClient locationClient = null;
	BaiduMap  baiduMap;
	
	/**
	 * Only the value "sendOK" makes finishWithResult send the sign-on broadcast.
	 */
	String sendState = "";
	/**
	 * Clock-point coordinates as decimal text. updateClockState parses them with
	 * Double.parseDouble, so non-numeric text throws into that method's catch and the icon stays
	 * at clock_normal.
	 */
	String longitude = "";
	String latitude = "";
	String position = "";
	/**
	 * Start and end times in HH:mm form. Today's date goes in front and ":00" at the end, so
	 * "09:00" becomes "yyyy-MM-dd 09:00:00" for DateUtils.compare.
	 */
	String startTime = "";
	String endTime = "";
	/**
	 * "1" selects the sign-in branch in updateClockState; any other value, including empty,
	 * selects the sign-out branch.
	 */
	String isStart = "";
	
	/**
	 * At most one receiver is registered at a time; it is created and registered only in
	 * showClockDialog.
	 */
	private MapErrorReceiver signonReceiver;
	
	private View.OnClickListener backListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			finishWithResult();
		}
	};
	
	/** 加载当前的签到信息 */
	final void loadClockInfo()
	{
		showLoading("初始化中，请稍后...", true);
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("token", token);
		
		// The listener fields used here are set by instance initializers while the activity is
		// constructed, so they are already non-null when onCreate calls this method.
		FormPostRequest request = new FormPostRequest(ApiUrls.findUserClocksUrl, loadSuccessListener, 
				loadErrorListener, map);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	
	/** 服务器返回的数据 */
	private Response.Listener loadSuccessListener = new ClockQueryResponseListener(this);
	
	/**
	 * ClockStateHandler receives this activity, so messages it handles can act on the fields and
	 * views here.
	 */
	Handler handler = new ClockStateHandler(this);
	
	private Response.ErrorListener loadErrorListener = new ClockQueryErrorListener(this);
	
	/** 与当前时间比较，判断是否可以打卡 */
	void checkClockTime(String startTime)
	{
		String currentDateTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
		// When startTime is empty, the equals check skips the comparison and the user may clock at
		// any time. With startTime "09:00" at 08:45:10 the compare returns -1 and only the toast
		// is shown.
		String startDateTime = DateUtils.formatNow("yyyy-MM-dd") + " " + startTime + ":00";
		
		//当前时间比打卡时间小，提示尚未到打卡时间
		if(!startTime.equals("")
				&& DateUtils.compare(currentDateTime, startDateTime, "yyyy-MM-dd HH:mm:ss") == -1)
		{
			showToast("还未到打卡时间", Toast.LENGTH_LONG);				
		}
		else
		{
			if(locationClient != null)
			{
				locationClient.stop();
				locationClient = null;
			}
			
			// Clocking is refused only when loginFlags and the stored serialNumber are both
			// non-empty, loginFlags is not "true", and this device's id differs from the stored
			// one; any empty value lets the user through.
			String loginFlags = DefaultApplication.readString("User_Info", "loginFlags");
			String serialNumber = DefaultApplication.readString("User_Info", "serialNumber");
			String currentSerialNumber = DefaultApplication.getDeviceId();
			
			if(!loginFlags.equals("") && !serialNumber.equals("") && !loginFlags.equals("true")
					&& !currentSerialNumber.equals(serialNumber))
			{
				showToast("您的账号已在其他设备上登录过，需要先解除才能打卡", Toast.LENGTH_LONG);					
			}
			else
			{
				if(locationClient != null)
				{
					locationClient.stop();
					locationClient = null;
				}					
				
				// The location listener shares locateCount and firstLocate, so they are reset
				// before each new dialog starts a locating round.
				locateCount = 0;
				firstLocate = true;
				showClockDialog();
			}
		}
	}
		
	/** 打开电子钟异常上报的表单 */
	final void openExceptionActivity(String clockId, int exceptionType)
	{					
		JSONObject data9 = new JSONObject();
		try 
		{
			data9.put("clockId", clockId);
			data9.put("exceptionType", exceptionType);
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		Intent intent = new Intent(UserClock.this, SendResult9.class);
		Bundle bundle = new Bundle();
		bundle.putString("type9Data", data9.toString());
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 299);
	}
	
	/** 实时更新签到状态 */
	final void updateClockState()
	{
		try
		{
			// Every call starts from the normal icon. The branches below switch to clock_unnormal
			// for lateness, for leaving early, or for a known position outside the range.
			clockImage.setImageResource(R.drawable.clock_normal);
			
			//位置都有效之后才显示位置
			boolean state = !currentLongitude.equals("") && !currentLatitude.equals("")
					&& !rangeKm.equals("");
			
			// state is taken before an empty rangeKm becomes "0". So when the radius is unknown a
			// distance may still be computed against a range of 0, but no out-of-range text is
			// shown.
			if(rangeKm.equals(""))
				rangeKm = "0";
			
			/** 当前位置与打卡点位置的距离 */
			double distance = 0;
			/** 打卡范围（米） */
			double clockRange = 0;
			
			if(!currentLongitude.equals("") && !currentLatitude.equals("")
					&& !rangeKm.equals(""))
			{
				LatLng point1 = new LatLng(Double.parseDouble(currentLatitude), 
						Double.parseDouble(currentLongitude));
				LatLng point2 = new LatLng(Double.parseDouble(latitude), 
						Double.parseDouble(longitude));
				distance = getDistance(point1, point2);
				clockRange = Double.parseDouble(rangeKm) * 1000;
			}
			
			/** 当前时间 */
			String currentDateTime = DateUtils.formatNow("yyyy-MM-dd HH:mm") + ":00";
			
			//签到状态
			if(isStart.equals("1"))
			{
				/** 签到时间 */
				String startDateTime = DateUtils.formatNow("yyyy-MM-dd") + " " + startTime + ":00";
				
				//当前时间比打卡时间大，提示已迟到
				if(DateUtils.compare(currentDateTime, startDateTime, "yyyy-MM-dd HH:mm:ss") == 1)
				{
					// currentDateTime always has its seconds forced to ":00". At 09:00:40 with
					// startTime "09:00" the two compare equal and the user counts as on time;
					// lateness starts from 09:01.
					String differenceTime = DateUtils.formatDifference(currentDateTime, startDateTime, "yyyy-MM-dd HH:mm:ss");
					infoText.setText("迟到" + differenceTime + "、位置正确");
					
					//如果超出打卡范围
					if(distance > clockRange && state)
					{
						// Reports only the excess. With rangeKm "0.5" and a distance of 800 m,
						// clockRange is 500 and formatPrice receives 0.3.
						String formatDistance = DefaultApplication.formatPrice((distance - clockRange) / 1000);
						infoText.setText("迟到" + differenceTime + "、超出打卡范围" + formatDistance + "公里");
					}
					
					clockImage.setImageResource(R.drawable.clock_unnormal);
				}
				//签到正常
				else
				{
					infoText.setText("签到时间、位置正确");
					
					//如果超出打卡范围
					if(distance > clockRange && state)
					{
						String formatDistance = DefaultApplication.formatPrice((distance - clockRange) / 1000);
						infoText.setText("签到时间正确、超出打卡范围" + formatDistance + "公里");
						clockImage.setImageResource(R.drawable.clock_unnormal);
					}
				}
			}
			//签退状态
			else
			{
				/** 签退时间 */
				String endDateTime = DateUtils.formatNow("yyyy-MM-dd") + " " + endTime + ":00";
				
				//当前时间比签退时间小，提示早退
				if(DateUtils.compare(currentDateTime, endDateTime, "yyyy-MM-dd HH:mm:ss") == -1)
				{
					// The arguments are in the reverse order from the sign-in branch, so the
					// difference shown runs from now to the end time.
					String differenceTime = DateUtils.formatDifference(endDateTime, currentDateTime, "yyyy-MM-dd HH:mm:ss");
					infoText.setText("早退" + differenceTime + "、位置正确");
					
					//如果超出打卡范围
					if(distance > clockRange && state)
					{
						String formatDistance = DefaultApplication.formatPrice((distance - clockRange) / 1000);
						infoText.setText("早退" + "、" + differenceTime + "、超出打卡范围" + formatDistance + "公里");
					}
					
					// When leaving early the icon is abnormal whether or not the position is in
					// range.
					clockImage.setImageResource(R.drawable.clock_unnormal);
				}
				//签退正常
				else
				{
					infoText.setText("签退时间、位置正确");
					
					//如果超出打卡范围
					if(distance > clockRange && state)
					{
						String formatDistance = DefaultApplication.formatPrice((distance - clockRange) / 1000);
						infoText.setText("签退时间正确、超出打卡范围" + formatDistance + "公里");
						clockImage.setImageResource(R.drawable.clock_unnormal);
					}
				}
			}
		}
		catch(Exception ex)
		{
			// A parse or DateUtils failure is only logged, and infoText keeps whatever text was
			// last set.
			ex.printStackTrace();
		}
	}
	
	/** 显示打卡对话框 */
	private void showClockDialog()
	{
		LinearLayout mapLayout = (LinearLayout) LayoutInflater
				.from(this).inflate(
						R.layout.clockmap, null);
		// The dialog is shown first, and its window then receives the inflated map layout as
		// content.
		Dialog dialog = new AlertDialog.Builder(this,
				R.style.qc_dialog).create();
		dialog.show();
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setContentView(mapLayout);
		window.setGravity(Gravity.CENTER);
			
		infoText = (TextView) mapLayout.findViewById(R.id.txtv_signoninfo);
		Button refreshButton = (Button) mapLayout.findViewById(R.id.btn_refreshPosition);
		// The refresh, confirm and cancel listeners each get this activity, and the last two also
		// get the dialog so they can close it.
		refreshButton.setOnClickListener(new RefreshLocationClickListener(this));
		
		Button signonButton = (Button) mapLayout.findViewById(R.id.btn_signon);
		signonButton.setOnClickListener(new ClockConfirmClickListener(this, dialog));
		
		Button cancelButton = (Button) mapLayout.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new DismissPauseClickListener(this, dialog));
	
		clockImage = (ImageView) mapLayout.findViewById(R.id.imgv_clockmap);
		
		/** 系统广播 */
		IntentFilter filter = new IntentFilter();
		// These are plain action strings, so a sender must use exactly the same text for
		// MapErrorReceiver to get it.
		filter.addAction("permission check error");
		filter.addAction("network error"); 
		// The receiver of a dialog opened before goes, so only this one is left to onDestroy.
		if(signonReceiver != null)
			unregisterReceiver(signonReceiver);
		signonReceiver = new MapErrorReceiver(this);
		registerReceiver(signonReceiver, filter);
				
		mapView = (MapView) mapLayout.findViewById(R.id.bmapView);
		mapView.showZoomControls(false);
		
		baiduMap = mapView.getMap();
		// Making the minimum and maximum zoom both 19 locks the zoom, and the disabled gestures
		// below keep the user from panning away from the location.
		baiduMap.setMaxAndMinZoomLevel(19.0f, 19.0f);
		baiduMap.setMyLocationEnabled(true);			
		
		UiSettings settings = baiduMap.getUiSettings();
		settings.setAllGesturesEnabled(false);
		
		//定位数据
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
	
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);		
		option.setAddrType("all");
		// bd09ll coordinates match the Baidu map, and a scan span of 1000 ms asks for a new fix
		// about every second until stop() is called.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);	
		locationClient.setLocOption(option);
			
		locationClient.start();
		// The map view lives inside the dialog rather than the activity layout, so its onResume is
		// called here directly.
		mapView.onResume(); 
		
		//如果GPS未打开，则打开设置窗口
       	if(!DefaultApplication.isGpsEnabled(this)
       			&& !DefaultApplication.readString("GPS_Info", "gps_state").equals("true"))
       	{
       		// The prompt appears only when GPS is off and the stored gps_state is not "true".
       		showGpsSettingDialog();
       	}
	}
	
	/** 定位变更的事件 */
	public UserLocationListener locationListener = new UserLocationListener(this);
	
	boolean firstLocate = true;
	int locateCount = 0;
	
	int signCount = 0;
	
	/** 显示GPS设置对话框 */
	private void showGpsSettingDialog()
	{
		RelativeLayout updateLayout = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.gpssetting, null);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Back and outside touches cannot close this dialog; only its buttons do.
		builder.setCancelable(false); //用户必须要操作
		builder.setView(updateLayout);
		final AlertDialog dialog = builder.show(); 
			
		CheckBox checkBox = (CheckBox) updateLayout.findViewById(R.id.ckb_setting);
		checkBox.setOnClickListener(new GpsCheckListener(this, checkBox, dialog));
				
		Button completeButton = (Button) updateLayout.findViewById(R.id.btn_setting);
		completeButton.setOnClickListener(new LocationSettingsListener(this, dialog));
		
		Button quitButton = (Button) updateLayout.findViewById(R.id.btn_cancel);
		quitButton.setOnClickListener(new DialogDismissClickListener2(this, dialog));
	}
	
	final void submitClock()
	{
		// Sends the values the fields hold at the moment of the call, and the reply goes to
		// clockSuccessListener1 or clockErrorListener1.
		showLoading("打卡中，请稍后...", true);
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("position", position);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("isStart", isStart);
		map.put("token", token);
		
		//日志中不输出token
		Map<String, String> logMap = new HashMap<String, String>(map);
		logMap.remove("token");
		Log.d("打卡参数", logMap.toString());
		
		FormPostRequest request = new FormPostRequest(ApiUrls.saveOrUpdateNewUserClockUrl, clockSuccessListener1,
				clockErrorListener1, map);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	
	/** 服务器返回的数据 */
	private Response.Listener clockSuccessListener1 = new ClockInResponseListener2(this);
	private Response.ErrorListener clockErrorListener1 = new ClockInErrorListener2(this);
	
	final void finishWithResult()
	{
		// Clears the selections kept in AppDataDao before the screen closes.
		AppDataDao.clearNearChoose();
		AppDataDao.clearReceivePerson();
		AppDataDao.clearZhihuiPerson();
		
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", "no");
		intent.putExtras(bundle);
		// The extra SendState is always "no" here. Whether a clock was sent is signalled only by
		// the broadcast below.
		this.setResult(299, intent);
		
		//发送签到广播
		if(sendState.equals("sendOK"))
		{
			sendSignonBroadcast();
		}
		
		this.finish();
	}
	
	private void sendSignonBroadcast()
	{
		Intent intent = new Intent();
		intent.setAction("cn.qcsignon.action.broadcast");
		this.sendBroadcast(intent);
	}
	
	/**
	 * Spherical law of cosines with the earth radius in kilometres, multiplied by 1000 to give
	 * metres. Two points 0.01° of latitude apart on the same meridian come to about 1112 m.
	 */
	public double getDistance(LatLng point0, LatLng point1) {  
        // 地球半径  
        double R = 6371;  
        double lat0 = Math.PI / 180.0f * point0.latitude;  
        double lat1 = Math.PI / 180.0f * point1.latitude;  
        double lon0 = Math.PI / 180.0f * point0.longitude;  
        double lon1 = Math.PI / 180.0f * point1.longitude;  
        return  
        R * Math.acos(Math.sin(lat0) * Math.sin(lat1) +   
                Math.cos(lat0) * Math.cos(lat1) * Math.cos(lon1 - lon0)) * 1000;  
    }
	
	/** 在地图上显示位置信息 */
	public void showLocationOverlay(String title, BDLocation location)  
    {  	
        // Puts an info window on the fix's coordinates, with the title and the fix's address text,
        // and a vertical offset of 0.
        View view = View.inflate(this, R.layout.baidu_overlay, null);  
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);  
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);  
        tvTitle.setText(title);  
        String country = location.getAddrStr();
        tvContent.setText(country);  
  
        /**使用 InfoWindow*/  
        final LatLng ll =  new LatLng(location.getLatitude(), location.getLongitude());
        InfoWindow mInfoWindow = new InfoWindow(view, ll, 0); 
        baiduMap.showInfoWindow(mInfoWindow);  
    }
	
	@Override
	public void initViews() 
	{
		super.initViews();
		
		View backButton = findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backListener);
		
		listView = (QCListView) findViewById(R.id.listv_data);
		
		weekText = (TextView) findViewById(R.id.txtv_week);
		weekDateText = (TextView) findViewById(R.id.txtv_weekdate);
		clockTimesText = (TextView) findViewById(R.id.txtv_clocktimes);
		
		// The same pattern goes to formatWeekday so that it can read the date string back.
		String dateTime = DateUtils.formatNow("yyyy年MM月dd日");
		String currentWeek = DefaultApplication.formatWeekday(dateTime, "yyyy年MM月dd日");
		weekText.setText(currentWeek);
		weekDateText.setText(dateTime);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// For request 11, if GPS is now on, the locating round starts again from the first fix;
		// stop() followed by start() restarts the running client.
		if(requestCode == 11)
		{
			//如果用户打开手机系统GPS，则重新定位
			if(DefaultApplication.isGpsEnabled(this))
			{
				firstLocate = true;
				locateCount = 0;
				if(locationClient != null)
				{
					locationClient.stop();
					locationClient.start();
				}
			}
		}	
		//上报了电子钟异常
		if(requestCode == 299)
		{
			// 299 is the request code openExceptionActivity uses, so after an exception report the
			// records are loaded again.
			loadClockInfo();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userclock);
		
		// The views have to exist before loadClockInfo, whose responses update them.
		this.initViews();		
		
		this.loadClockInfo();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();

		// The dialog's location client, map view and error receiver go with the screen.
		if(mapView != null)
		{
			// mapView is set only in showClockDialog, which also registers signonReceiver, so this
			// check keeps unregisterReceiver from running when no dialog was ever opened.
			if(locationClient != null)
			{
				locationClient.stop();
			}
			mapView.onDestroy();
			unregisterReceiver(signonReceiver);
		}
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		
		if(mapView != null)
		{
		}
	}
}
