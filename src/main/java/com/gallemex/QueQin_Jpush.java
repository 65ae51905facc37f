/*
 * Shows the detail of an absence notice opened from a push message and lets the viewer give it up.
 * initViews reads type, fromType and a JSON record from the launching intent's extras, fills in
 * the title and date, hides the action buttons and asks the server for detail through
 * loadAttendance. The shared listener fields receive the replies. submitDeal posts a give-up
 * decision to a separate endpoint. Leaving by the back key, or when a child screen returns
 * "sendOK" under request code 299, goes through finishWithResult, which hands sendState back to
 * the caller with result code 299.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QueQin_Jpush extends BaseActivity {
	int loadStatus;
	FrameLayout noDataLayout;
	TextView noDataText;
	TextView titleText;
	private String title;//未使用
	private String sendUser;
	LinearLayout mainItemLayout;
	LinearLayout appealLayout;
	
	private TextView attendTimeText;
	TextView workTimeText;
	TextView positionText;
	TextView appealText;
	
	private ImageView lossImage;
	private Button auditButton;
	Button dealButton;
	Button undealButton;
	
	private String userClockId ="";
	String clockId;
	String clockDate;
	String clockUserId;
	String sendState = "";//消息发送状态：sendOK表示发送成功
	/**
	 * Picks the JSON extra key in initViews and which clock id loadAttendance posts; the code
	 * tests it only against 8 and 9.
	 */
	private int type = 0;
	private int fromType= 0;
	boolean isBusy = false;
	int exceptionType = 0;//默认异常类型
	/**
	 * 从null数据界面选择监听
	 */
	private View.OnClickListener noDataClickListener = new QueQinRetryListener(this);
	/**
	 * 服务器返回结果成功，监听
	 */
	private Listener<String> loadSuccessListener = new QueQinLoadListener(this);
	/**
	 * 服务器返回结果失败，监听
	 */
	private ErrorListener loadErrorListener = new QueQinLoadErrorListener(this);

	/**
	 * 退出监听
	 */
	private View.OnClickListener backClickListener = new QueQinRefreshListener(this);
	/**
	 * 核准监听
	 */
	private View.OnClickListener auditClickListener = new QueQinSubmitListener(this);
	/**
	 * 处理监听
	 */
	private View.OnClickListener dealClickListener = new QueQinExceptionListener(this);
	/**
	 * 忽略监听
	 */
	private View.OnClickListener undealClickListener = new QueQinExceptionConfirmListener(this);
	/**
	 * 向服务器提交忽略处理成功，监听
	 */
	private Listener<String> dealSuccessListener = new QueQinSubmitResultListener(this);

	/**
	 * 向服务器提交忽略处理失败，监听
	 */
	private ErrorListener dealErrorListener = new QueQinSubmitErrorListener(this);

	/**
	 * 向服务器发送确定请求，网络连接，发送成功，处理方法
	 */
	final void loadAttendance()
	{
		// The request is built only when checkNetwork() returns false; otherwise the method does
		// nothing and no loading indicator is shown.
		if(DefaultApplication.checkNetwork() == false) {
			Map<String,String> map = new HashMap<String,String>();
			map.put("userId",userId);
			// For type 9 the record's clockId is sent, and for any other type userClockId is sent,
			// which stays empty if the record lacked it.
			map.put("clockId", (type == 9)?clockId:userClockId);
			map.put("type",type+"");
			map.put("token", token);
	
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest formPostRequest = new FormPostRequest(ApiUrls.clockExceptionDetailUrl, loadSuccessListener, loadErrorListener, map);
			formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formPostRequest);
		}
	}
	/**
	 * 显示noData
	 * @param errorMessage
	 */
	void showNoDataMessage(String errorMessage) {
		noDataLayout.setVisibility(View.VISIBLE);
		noDataText.setText(errorMessage);
		// Besides the no-data panel, this also makes visible the main item layout that initViews
		// hid.
		mainItemLayout.setVisibility(View.VISIBLE);
	}
	//返回上一界面，并带回发送状态
	final void finishWithResult()
	{
		hideSoftInput(dealButton);
		// The launching intent itself becomes the result, so its original extras travel back
		// together with SendState.
		Intent data = getIntent();
		Bundle bundle = new Bundle();
		// sendState stays empty unless onActivityResult stored a value, so the caller may receive
		// an empty string.
		bundle.putString("SendState", sendState);
		data.putExtras(bundle);
	    setResult(299, data);
		finish();
	}
	/**
	 * 发送处理、忽略结果给基地，网络连接，发送成功，处理方法
	 */
	final void submitDeal() {
		if(DefaultApplication.checkNetwork() == false) {
			// The same "1" fills both giveup and exceptionType, while the detail and location
			// fields go out empty.
			String giveUp = "1";
			Map<String,String> map = new HashMap<String,String>();
			map.put("userId",userId);
			map.put("stateDetail","");
			map.put("giveup",giveUp);
			map.put("dayClockStateFlag","false");
			map.put("clockId",clockId);
			map.put("exceptionType",giveUp);
			map.put("clockUserId",clockUserId);
			map.put("clockDate",clockDate);
			map.put("from","Android");
			map.put("longitude", "");
			map.put("latitude",  "");
			map.put("position", "");
			map.put("token", token);
	
			showLoading("处理中，请稍后...", true);
			FormPostRequest formPostRequest = new FormPostRequest(ApiUrls.saveAttendanceStateUrl, dealSuccessListener, dealErrorListener, map);
			formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formPostRequest);
		}
	}	
	//初始化页面控件
	@Override
	public void initViews() {
		super.initViews();
		
		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 for a missing key, and 0 matches neither 8 nor 9 in the checks below.
		type = bundle.getInt("type");
		fromType = bundle.getInt("fromType");
		title = bundle.getString("title");
		// The push hands the record over as JSON text under "type8Datajs" or "type9Datajs".
		JSONObject record = new JSONObject();
		try {
			// If the extra is missing or is not valid JSON, the catch keeps the empty record.
			// Every optString below then yields an empty string and optInt yields 0.
			record = new JSONObject(bundle.getString("type" + type + "Datajs"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		clockDate = record.optString("clockDate");
		clockUserId = record.optString("clockUserId");
		clockId = record.optString("clockId");
		sendUser = record.optString("sendUser");
		userClockId = record.optString("userClockId");
		exceptionType = record.optInt("exceptionType");
		// An exceptionType of 4 is folded into 3, so later code sees 3 for both.
		if(exceptionType==4){
			exceptionType=3;
		}
		ImageButton imgBtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		imgBtn.setOnClickListener(backClickListener);
		
		appealLayout = (LinearLayout) findViewById(R.id.ll_bshensu);
		
		mainItemLayout = (LinearLayout) findViewById(R.id.ll_mainiterm);
		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		attendTimeText = (TextView) findViewById(R.id.txtv_myatttime);
		workTimeText = (TextView) findViewById(R.id.txtv_worktime);
		positionText = (TextView) findViewById(R.id.txtv_position);
		appealText = (TextView) findViewById(R.id.txtv_shensu);
		
		lossImage = (ImageView) findViewById(R.id.imgv_loss);
		appealText.setVisibility(View.GONE);
		
		auditButton = (Button) findViewById(R.id.btn_shenhe);
		auditButton.setOnClickListener(auditClickListener); 
		
		dealButton = (Button) findViewById(R.id.btn_deal);
		dealButton.setOnClickListener(dealClickListener);
		
		undealButton = (Button) findViewById(R.id.btn_undeal); 
		undealButton.setOnClickListener(undealClickListener);
		
		// Parsing and formatting with the same pattern keeps the text as yyyy-MM-dd, and the line
		// below appends the weekday after a space.
		clockDate = DateUtils.convertFormat(clockDate, "yyyy-MM-dd", "yyyy-MM-dd");
		attendTimeText.setText(clockDate + " " + DefaultApplication.formatWeekday(clockDate,"yyyy-MM-dd"));
		titleText.setText(sendUser + "缺勤");
				
		// All three action buttons and the main item start hidden; the check below reveals only
		// the audit button, and only when fromType is 0 and type is 8.
		auditButton.setVisibility(View.GONE);
		dealButton.setVisibility(View.GONE);
		undealButton.setVisibility(View.GONE);
		mainItemLayout.setVisibility(View.GONE);
		
		if(fromType==0&&type==8)
			auditButton.setVisibility(View.VISIBLE);
		
		// The request is queued before the no-data views are looked up and hidden below.
		loadAttendance();
		
		//无数据显示
		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(noDataClickListener);
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		Log.i("onActivityResult", "OK");
		// Only request code 299 is handled; a child that reports "sendOK" closes this screen too
		// and passes the same state up.
		if(requestCode==299)
		{
			Bundle bundle = data.getExtras();
			sendState = bundle.getString("SendState");
			if(sendState.equals("sendOK"))
			finishWithResult();
		}
	}
	//重写父类中的方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queqin);
		initViews();
	}
	/**
	 * 按键返回处理
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)//按下什么键触发
	{
		// Back is consumed here, so the caller gets the result intent with SendState rather than
		// the plain finish of the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			finishWithResult();
			return true;
		}
		else 
			return super.onKeyDown(keyCode, event);
	}
}
