/*
 * Runs the clock-in screen: a Baidu map locked at zoom 19 with gestures off shows the device's
 * position, refreshed by a location client polling every 1000 ms. onCreate requests the shift's
 * init data, clears the stored near, receiver and notify-person choices, wires the views and
 * registers a receiver for two error actions. The listener objects built in the constructor fill
 * the location and shift fields and call back into the package-level methods here. submitClock
 * posts those fields with the notify persons read from AppDataDao. Every exit goes through
 * finishWithResult, and onDestroy releases the map, location client and receiver together.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 */
public class SignOn extends BaseActivity {
	String clockRemark;
	/** The office point and its clock range in kilometres, from the shift data */
	String officeLatitude = "";
	String officeLongitude = "";
	String officeRange = "";
	/** Accuracy in metres of the best fix taken so far */
	int bestAccuracy;
	// 弹出GpsDialog跳转到location设置后返回的请求码
	private final static int GPS_ON_BACK = 11;
			// 百度地图组件
		MapView mapView;
		BaiduMap baiduMap;
		LocationClient locationClient;
		LocationMode locationMode;
	  	/**
	  	 * Receives each location fix from locationClient; it is registered in onCreate before the
	  	 * client is started.
	  	 */
	  	public LocationReceiver locationListener = new LocationReceiver(SignOn.this);	  	
	  	/**
	  	 * Registered in onCreate and unregistered only inside releaseMap's mapView guard, so the
	  	 * two calls stay paired.
	  	 */
	  	private MapErrorReceiver signOnReceiver;
	  	/**
	  	 * Reset to true together with locateCount when GPS is turned on from settings, so fixes
	  	 * are handled as a fresh start.
	  	 */
	  	boolean firstLocate = true;
	  	
	  	Button signOnButton;
	  	private Button refreshButton;
	  	BitmapDescriptor markerIcon;
	  
	    private RelativeLayout bottomLayout;
	  	/**
	  	 * Position and place text sent by submitClock, empty until a location fix has been stored.
	  	 */
	  	String longitude = "";
	  	String latitude = "";
	  	String position = "";
	  	/**
	  	 * Only the value "sendOK" makes finishWithResult send the sign-on broadcast.
	  	 */
	  	String sendState = "";
	  	
	  	String att_date = "";	  	
	  	String attTime = "";
	  	/**
	  	 * Shift start and end times, sent unchanged by submitClock.
	  	 */
	  	String startTime = "";
	  	String endTime = "";
	  	
	  	String unused2 = "";
	  	boolean unusedFlag = false;
	  	boolean clockedIn = false;
	  	int locateCount = 0;
	  	
	  	/**
	  	 * Sent as dayClockState by submitClock and emptied whenever the exception prompt is shown.
	  	 */
	  	String dayClockState = "";
	  	String exceptionType = "";
	  	
	  	int unusedState = 0;  	
	  	/**
	  	 * Sent as "giveup"; its default is "1".
	  	 */
	  	String giveUp = "1";
	  	
	  	private Response.Listener initSuccessListener;
	  	private Response.ErrorListener initErrorListener;
	  	private View.OnClickListener bottomClickListener;
	  	private View.OnClickListener backClickListener;
	  	private View.OnClickListener signOnClickListener;
	  	private Response.Listener signOnSuccessListener;
	  	private Response.ErrorListener signOnErrorListener;
	  	
		Handler refreshHandler;
		private View.OnClickListener refreshClickListener;
		
		/**
		 * Each listener and the handler gets a reference to this activity, so their callbacks can
		 * reach its package-level fields and methods.
		 */
		public SignOn() {
			initSuccessListener = new SignOnInfoListener(SignOn.this);
			initErrorListener = new SignOnErrorListener(SignOn.this);
			
			bottomClickListener = new OpenScopeChooserListener2(SignOn.this);
			
			backClickListener = new SignOnRefreshListener(SignOn.this);
			signOnClickListener = new ClockInClickListener(SignOn.this);						
					
			signOnSuccessListener = new ClockInResponseListener(SignOn.this);
			signOnErrorListener = new ClockInErrorListener(SignOn.this);
			refreshHandler = new SignOnHandler(SignOn.this);
			refreshClickListener = new RefreshClickListener6(SignOn.this);
		}

		/**
		 * Builds a non-cancelable dialog from R.layout.gpssetting, so it closes only through one
		 * of its three controls. Each control's listener gets the shown dialog so it can dismiss
		 * it.
		 */
		private void showGpsSettingDialog() {
			// 获取自定义的布局View，要作为一个dialog的view用
			RelativeLayout gpssettingView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.gpssetting, null);
			// 创建AlertDialog对象
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			// 设置gpsset为AlertDialog的内容view
			dialog.setCancelable(false);
			dialog.setView(gpssettingView);
			final AlertDialog gpsDialog = dialog.show();
			// 监听“不再提示”按钮
		    final CheckBox checkBoxSetting = (CheckBox)gpssettingView.findViewById(R.id.ckb_setting);
			checkBoxSetting.setOnClickListener(new GpsConfirmListener(SignOn.this, checkBoxSetting, gpsDialog));
			
			// 监听“打开”按钮
			final Button setBtn = (Button)gpssettingView.findViewById(R.id.btn_setting);
			setBtn.setOnClickListener(new OpenLocationSettingsListener(SignOn.this, gpsDialog));
			
			// 监听“取消”按钮
			final Button cancelBtn = (Button)gpssettingView.findViewById(R.id.btn_cancel);
			cancelBtn.setOnClickListener(new GpsDismissListener(SignOn.this, gpsDialog));
		}
		
		/**
		 * Clears dayClockState before asking, so a state from an earlier prompt is not sent again.
		 * Whatever is needed after that is left to the two button listeners.
		 */
		private void showMessageDialog(String message)
		{
			dayClockState = "";
			AlertDialog.Builder dialog = new AlertDialog.Builder(SignOn.this);
			dialog.setMessage(message);
			dialog.setTitle("提示信息");
			dialog.setCancelable(false);
			dialog.setPositiveButton("填写",new SignExceptionDialogListener(SignOn.this));
			dialog.setNegativeButton("不填写 ",new SignOnPositiveListener(SignOn.this));
			
			dialog.create().show();
		}
		
		// 请求签到初始化数据
		final void requestInit() {
			showLoading("初始化中，请稍后...", true);
			// userId, token and requestQueue are inherited from BaseActivity. The loading
			// indicator shown first is left for the init listeners to handle.
			String url = ApiUrls.attendanceApplicationUrl;
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("isNewVersions", "1");
			params.put("token", token);
			FormPostRequest formPostRequest =
					new FormPostRequest(url, initSuccessListener, initErrorListener, params);
			formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formPostRequest);
		}
		
		/**
		 * Package-level entry point that lets the listener classes reach the private instance
		 * method.
		 */
		static void showMessageDialog(SignOn activity, String message) {
			activity.showMessageDialog(message);
		}
		
		/**
		 * Clears the same three AppDataDao stores as onCreate, so no picks carry over to the next
		 * screen.
		 */
		final void finishWithResult()
		{
				AppDataDao.clearNearChoose();
				
				// 清空收件人， 抄送人数据 
				AppDataDao.clearReceivePerson();
				
				// 清空知会人
				AppDataDao.clearZhihuiPerson();
				
		   Intent intent = getIntent();
		   Bundle bundle = new Bundle();   
		  
		   // The result always carries SendState "no" with code 299. A successful clock is
		   // signalled only by the broadcast below.
		   bundle.putString("SendState", "no");
		   intent.putExtras(bundle);
		   	// 在结束Activity之前，把处理结果写回到调用者
			setResult(299, intent);
			
			if(sendState.equals("sendOK"))
			{				
				sendSignOnBroadcast();
			}
			SignOn.this.finish();
		}
		
		/**
		 * Sends an implicit broadcast with the action "cn.qcsignon.action.broadcast" and no
		 * extras, so any receiver registered for that action is notified.
		 */
		private void sendSignOnBroadcast() {
	        //创建Intent对象
	        Intent intent = new Intent();
	        //添加action
	        intent.setAction("cn.qcsignon.action.broadcast");
	        //发送广播
	        sendBroadcast(intent);
	 }

		
		
		/**
		 * Asks whether to give up writing the appeal reason. "放弃" goes to SignOnCancelListener and
		 * "不放弃" to SignContentsDialogListener.
		 */
		final void confirmGiveUpDialog()
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(SignOn.this);
			dialog.setMessage("您确定要放弃填写申诉理由吗？");
			dialog.setCancelable(false);
			dialog.setTitle("提示信息");
			dialog.setPositiveButton("放弃",new SignOnCancelListener(SignOn.this));
			dialog.setNegativeButton("不放弃", new SignContentsDialogListener(SignOn.this));
			
			dialog.create().show();
		}
		
		/**
		 * Hides the keyboard first, then builds the request from the current field values. Fields
		 * that no fix or init response has filled are sent as empty strings.
		 */
		final void submitClock() {
			hideSoftInput(signOnButton);
			RecordSet zhihuiPersons = AppDataDao.queryZhihuiPersons();
			zhihuiPersons.getCount();
			
			JSONArray zhihuiArray = new JSONArray();
			// Maps each notify-person row's "userid" column to an object. For example, rows "a"
			// and "b" give [{"userId":"a"},{"userId":"b"}], and no rows give "[]". A row whose put
			// throws is logged and left out.
			for(int i = 0; i < zhihuiPersons.getCount(); i++)
			{
				JSONObject subJson = new JSONObject();
				try {
					subJson.put("userId", zhihuiPersons.getString(i, "userid"));				
					zhihuiArray.put(subJson);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			String notifyJson = zhihuiArray.toString();
			String url = ApiUrls.userClockUrl;
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			
			// The time comes from the device clock at the moment of submission, not from any
			// server time.
			String clockTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
			params.put("time", clockTime);
			
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("position", position);
			
			params.put("startTime", startTime);
			params.put("endTime", endTime);			
			params.put("isNewVersions", "1");
			
			params.put("exceptionType", exceptionType);
			params.put("equipNo", "");
			params.put("notifyJson", notifyJson);
			params.put("giveup", giveUp);
			
			params.put("dayClockState", dayClockState);
			
			params.put("token", token);
			// The loading indicator goes up just before queueing. The response and error listeners
			// get the result.
			showLoading("打卡中，请稍后..", true);
			FormPostRequest formPostRequest =
					new FormPostRequest(url, signOnSuccessListener, signOnErrorListener, params);
			formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formPostRequest);
			
		}
		
		/**
		 * 启动超时计时器
		 */
		final void startRefreshTimer()
		{
			// Cancelling the old timer before creating a new one keeps at most one timeout
			// pending. The task runs once, after the inherited sendDelay.
			TimerTask refreshTask = new SignTimeoutTask(SignOn.this);
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			timer.schedule(refreshTask, sendDelay);
		}
				
		/**
		 * The mapView null check and the reset to null make a second call do nothing. The receiver
		 * is unregistered only on the first call, so it is never unregistered twice.
		 */
		private void releaseMap() {			
			if (mapView != null) {
				locationClient.stop();
				baiduMap.setMyLocationEnabled(false);
				mapView.onDestroy();
				mapView = null;
				unregisterReceiver(signOnReceiver);
			}
		}
		
		/**
		 * 计算两点间距离(单位：m）
		 */
	public double calculateDistance(LatLng p1, LatLng p2){
	    // Spherical law of cosines on a sphere of radius 6371 km, with the result scaled by 1000
	    // to get metres. For example, two points one degree of latitude apart on the same meridian
	    // give acos(cos 1°) = 0.017453 rad, and 0.017453 × 6371 × 1000 ≈ 111,195 m.
	    double r = 6371.0;  
	    double PI = 3.1415926535897932384626433832795;  
	  
	    double x1 = PI / 180 * p1.latitude;
	    double x2 = PI / 180 * p2.latitude; 
	    double y1 = PI / 180 * p1.longitude;  
	    double y2 = PI / 180 * p2.longitude;  
	  
	    double juli = Math.acos((Math.sin(x1) * Math.sin(x2) + Math.cos(x1)  
	            * Math.cos(x2) * Math.cos(y2 - y1))) * r * 1000;
	    return juli;
	}

	        
		/**
		 * 显示定位信息窗InfoWindow
		 * 参数：标题文本、定位结果（显示详细地址）
		 */
		public void showInfoWindow(String title, BDLocation location) {			
			// The title and the fix's address go into R.layout.baidu_overlay. The window is
			// anchored at the fix's coordinates with a vertical offset of 0.
			View view = View.inflate(SignOn.this, R.layout.baidu_overlay, null);
			TextView poiName = (TextView) view.findViewById(R.id.tv_title);
			TextView address = (TextView) view.findViewById(R.id.tv_content);
			poiName.setText(title);
			address.setText(location.getAddrStr());
			// 经纬度
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			// 位置设定
			InfoWindow infoWindow = new InfoWindow(view, ll, 0);
			// 显示信息窗
			baiduMap.showInfoWindow(infoWindow);
		}

		// 初始化各view控件
		@Override
		public void initViews() {
			// Must run after setContentView, because every findViewById here reads that layout.
			super.initViews();
			
			ImageButton imgBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
			imgBack.setOnClickListener(backClickListener);
			
			signOnButton = (Button)findViewById(R.id.btn_signon);
			signOnButton.setOnClickListener(signOnClickListener);
			
			bottomLayout = (RelativeLayout)findViewById(R.id.rll_bottom);
			bottomLayout.setOnClickListener(bottomClickListener);
			
			refreshButton = (Button)findViewById(R.id.btn_refreshPosition);
			refreshButton.setOnClickListener(refreshClickListener);
		}

		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			Log.i("onActivityResult", "OK");
			// GPS state is checked directly rather than using resultCode, because the user may
			// leave settings without changing anything.
			switch (requestCode) {
			case GPS_ON_BACK:
				if(DefaultApplication.isGpsEnabled(this))
				{
					// 重新开始定位
					firstLocate = true;
					locateCount = 0;
					// Stopping and starting the client, with firstLocate and locateCount reset,
					// makes the next fixes go through the first-fix path again.
					locationClient.stop();
					locationClient.start();
				}
				break;
			
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// 加载布局
			setContentView(R.layout.signon);			
			// setContentView has already run, so the loading view from requestInit has a window to
			// show in. The response arrives asynchronously after the rest of onCreate.
			requestInit();
			
			AppDataDao.clearNearChoose();
			
			// 清空收件人， 抄送人数据 
			AppDataDao.clearReceivePerson();
			
			// 清空知会人
			AppDataDao.clearZhihuiPerson();
			
			initViews();
			
			// 注册广播
			IntentFilter signOnFilter = new IntentFilter();
			// 权限检查失败
			signOnFilter.addAction("permission check error");
			// 网络断开
			signOnFilter.addAction("network error");			
			// Registered before the map is set up, so releaseMap's unregister always has a
			// matching registration.
			signOnReceiver = new MapErrorReceiver(this);
			registerReceiver(signOnReceiver, signOnFilter);

			// 地图显示
			mapView = (MapView) findViewById(R.id.bmapView);
			mapView.showZoomControls(false);
			baiduMap = mapView.getMap();
			// Equal maximum and minimum zoom levels fix the zoom at 19.
			baiduMap.setMaxAndMinZoomLevel(19, 19);
			baiduMap.setMyLocationEnabled(true);
			// 只能定位，禁用手势
			baiduMap.getUiSettings().setAllGesturesEnabled(false);
			// 定位客户端初始化
			locationClient = new LocationClient(this);
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setAddrType("all");// 返回地址信息
			option.setCoorType("bd09ll");
			// Scan span is in milliseconds, so a fix is requested every second until releaseMap
			// stops the client.
			option.setScanSpan(1000);
			locationClient.setLocOption(option);
			// 启动定位
			locationClient.start();
            // GPS未开启且未选择不再提示时，弹出GPS设置框
			if(!DefaultApplication.isGpsEnabled(this) && !DefaultApplication.readString("GPS_Info", "gps_state").equals("true"))
			{
				showGpsSettingDialog();
			}
		}
		
		
		@Override
		protected void onDestroy() {
			// Releases the map before the superclass teardown, while the receiver and location
			// client are still valid.
			releaseMap();
			super.onDestroy();
		}
		

		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent ent) {
			// The Back key goes through finishWithResult so the stores are cleared and the result
			// is set. Returning true keeps the default handling from also finishing the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finishWithResult();
				return true;
			}
			return super.onKeyDown(keyCode, ent);
		}

		
		@Override
		protected void onPause() {
			// The Baidu MapView has to be told about the activity's pause and resume states.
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
