/*
 * Shows the details of one clock exception for a date and user passed in the extras. A request to
 * the abnormal-state detail URL fills the views through listener objects. exceptionType 2 is
 * labelled as the on-duty clock and 3 as the off-duty clock. The screen returns result code 299
 * with the current SendState, and it closes itself when a screen it started reports "sendOK".
 */
package com.cydenix.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 打卡异常
 */
public class SignOnException extends BaseActivity {
	TextView mainTitleView;
	/**
	 * noDataState, attDate, sent and the view fields are read or set by the listener classes
	 * through package access.
	 */
	int noDataState;
	TextView noDataTitleView;
	FrameLayout noDataView;
	private String title;
	String attDate;
	TextView workTimeView, signOnTimeNoteView, signOnTimeNoteView2, positionView, distanceView;
	TextView errorRangeView, appealView;
	private Button dealButton;
	private TextView signOnTimeView, myAttTimeView;
	String sendState = "";
	
	private boolean sent = false;
	
	private String userClockId;
	private String sendUser;
	String clockId,subUserId;
	/**
	 * Read from the "exceptionType" int extra and sent as a string, so 2 becomes "2".
	 */
	int exceptionType; // 异常类型
	private View.OnClickListener noDataClickListener;
	private Response.Listener responseListener;
	private Response.ErrorListener errorListener;
	private View.OnClickListener dealClickListener;
	private View.OnClickListener backClickListener;
	
	public SignOnException() {
		noDataClickListener = new DetailToggleListener(SignOnException.this);
		responseListener = new ExceptionDataResponseListener(SignOnException.this);
		errorListener = new ExceptionDataErrorListener(SignOnException.this);
		dealClickListener = new SubmitExceptionListener(SignOnException.this);
		backClickListener = new ExceptionRefreshListener(SignOnException.this);
	}
	
	// 请求打卡异常详情
	final void submitException()
	{
		// When DefaultApplication.checkNetwork() returns true, no request is queued and no loading
		// indicator is shown.
		if(DefaultApplication.checkNetwork())
			return;
		Map<String,String> postParams = new HashMap<String, String>();
		postParams.put("userId", this.userId);
		postParams.put("clockId", this.clockId);
		postParams.put("exceptionType", exceptionType+"");
		postParams.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest formPostRequest =
				new FormPostRequest(ApiUrls.abnormalStateDetailUrl, responseListener, errorListener, postParams);
		formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(formPostRequest);
		
	}
	
	/**
	 * Package-level entry point that lets listener classes show the no-data panel, which is
	 * private.
	 */
	static void showNoDataMessage(SignOnException activity, String message) {
		activity.showNoData(message);
	}
	
	/**
	 * 显示无数据提示
	 */
	private void showNoData(String message) {
		noDataView.setVisibility(View.VISIBLE);
		noDataTitleView.setText(message);
	}
	
	/**
	 * Returns the SendState held at the time of the call. This is "" unless onActivityResult has
	 * stored a child's result.
	 */
	final void finishWithResult()
	{
		hideSoftInput(dealButton);
		Intent intent = getIntent();
		Bundle bundle = new Bundle();		
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(299, intent);
		
		SignOnException.this.finish();
		
	}
		
		// 初始化各view控件
		@Override
		public void initViews() {
			super.initViews();
			
			// 取传入的打卡异常参数
			Bundle extras = getIntent().getExtras();
			// getExtras() must return a bundle, so the caller has to supply these extras. An
			// exceptionType other than 2 or 3 leaves the title and label as the layout sets them.
			exceptionType = extras.getInt("exceptionType");
			title = extras.getString("title");
			attDate = extras.getString("att_date");
			subUserId = extras.getString("subUserId");
			clockId = extras.getString("clockId");
			sendUser = extras.getString("sendUser");			
			userClockId = extras.getString("userClockId");
			
			ImageButton imgBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
			imgBack.setOnClickListener(backClickListener);
			signOnTimeView = (TextView)findViewById(R.id.txtv_settime);
			
			this.mainTitleView = (TextView)findViewById(R.id.txtv_maintitle);
			
			if(exceptionType == 2)
			{
				mainTitleView.setText(sendUser +"上班打卡异常");
				signOnTimeView.setText("上班时间：");
			}else if(exceptionType==3){
				mainTitleView.setText(sendUser +"下班打卡异常");
				signOnTimeView.setText("下班时间：");
			}
			// Converts the date from "yyyy-MM-dd" to "yyyy年MM月dd日". formatWeekday below parses
			// that new pattern to add the weekday.
			attDate = DateUtils.convertFormat(attDate, "yyyy-MM-dd", "yyyy年MM月dd日");
					
			dealButton = (Button)findViewById(R.id.btn_deal);			
			dealButton.setOnClickListener(this.dealClickListener);
			
			myAttTimeView = (TextView)findViewById(R.id.txtv_myatttime);		
			myAttTimeView.setText(this.attDate + " " + DefaultApplication.formatWeekday(attDate, "yyyy年MM月dd日"));			
			workTimeView = (TextView)findViewById(R.id.txtv_worktime);
			signOnTimeNoteView = (TextView)findViewById(R.id.txtv_signontime);
			signOnTimeNoteView2 = (TextView)findViewById(R.id.txtv_signontime_note);
			positionView = (TextView)findViewById(R.id.txtv_position);
			distanceView = (TextView)findViewById(R.id.txtv_distance);
			errorRangeView = (TextView)findViewById(R.id.txtv_errorRange);	
			appealView = (TextView)findViewById(R.id.txtv_shensu);			
			
			signOnTimeNoteView2.setVisibility(View.GONE);
			distanceView.setTextColor(Color.BLACK);
			
			// The request only queues work, and its response arrives after initViews returns. By
			// then noDataView and noDataTitleView below have been assigned.
			submitException();
			
			
			// # initNoData
			this.noDataView = (FrameLayout)findViewById(R.id.frm_nodata);	
			this.noDataTitleView = (TextView)findViewById(R.id.txtv_nodataTitle);
			noDataView.setVisibility(View.GONE);
			// 点击
			noDataView.setOnClickListener(noDataClickListener);
		}

		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			Log.i("onActivityResult", "OK");
			switch (requestCode) {
			// Matches requestCode 299, and the child must return extras with a SendState. Only
			// "sendOK" closes this screen and passes the state up. Any other value just updates
			// sendState.
			case 299:
				Bundle b = data.getExtras();
				sendState = b.getString("SendState");
				if(sendState.equals("sendOK"))
				{
					finishWithResult();
				}
				break;
			
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// 加载布局
			setContentView(R.layout.signonexception);
			
			initViews();
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent ent) {
			// The Back key returns the current SendState through finishWithResult instead of
			// finishing without a result.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finishWithResult();
				return true;
			}
			return super.onKeyDown(keyCode, ent);
		}
}
