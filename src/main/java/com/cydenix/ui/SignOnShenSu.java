/*
 * Handles an appeal against a clock record passed in as JSON in the "type9Datajs" extra, with keys
 * clockUserId, clockDate, clockId and exceptionType. initViews parses the JSON, clears and hides
 * the detail views, then loadDetail requests that user's attendance for the date. The button
 * listeners can call submitDeal, which posts an update for the same record with empty location
 * fields. Every exit returns code 299 with SendState, and a 299 result from a screen started here
 * is passed straight up.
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
import android.widget.RelativeLayout;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打卡申诉
 */
public class SignOnShenSu extends BaseActivity {
	/**
	 * These fields are read or set by the listener classes through package access.
	 */
	int noDataFlag;
	TextView noDataTitleView;
	FrameLayout noDataView;
	TextView workTimeView, signOnTimeView, signOnTimeNoteView, positionView, distanceView;
	TextView leaveWorkTimeView, leaveTimeView, leaveTimeNoteView, leavePositionView, leaveDistanceView;	
	RelativeLayout normalLayout, unnormalLayout;
	private RelativeLayout outPositionLayout;
	RelativeLayout lossLayout;
	private TextView titleView;
	private Button dealButton;
	private Button undealButton;
	private String subUserId;
	/**
	 * typeData holds the raw JSON extra. clockDate holds the date reformatted for display, so it
	 * is not the value sent to the server.
	 */
	String typeData, clockDate;
	
	private TextView myAttTimeView;	
	String sendState = "";
	
	/**
	 * Loaded stays false in the code shown here; only the constructor sets it.
	 */
	private boolean loaded = false;
	private JSONObject clockData;
	private View.OnClickListener noDataClickListener;
	private Response.Listener detailSuccessListener;
	private Response.ErrorListener detailErrorListener;
	private View.OnClickListener dealClickListener;
	private View.OnClickListener undealClickListener;
	private Response.Listener submitSuccessListener;
	private Response.ErrorListener submitErrorListener;
	private View.OnClickListener backClickListener;
	
	public SignOnShenSu() {
		subUserId = "";
		clockDate = "";
		
		loaded = false;
		
		noDataClickListener = new ToggleDetailListener(SignOnShenSu.this);
		detailSuccessListener = new SignOnShenSuTimeResponseListener(SignOnShenSu.this);
		detailErrorListener = new SignOnShenSuLoadErrorListener(SignOnShenSu.this);
		dealClickListener = new SignOnShenSuSendClickListener(SignOnShenSu.this);		
		undealClickListener = new SignOnShenSuConfirmClickListener(SignOnShenSu.this);
		
		submitSuccessListener = new SignOnShenSuSubmitResponseListener(SignOnShenSu.this);
		submitErrorListener = new SignOnShenSuSubmitErrorListener(SignOnShenSu.this);
		
		backClickListener = new SignOnShenSuRefreshClickListener(SignOnShenSu.this);
	}
	
	// 请求当天打卡详情
	final void loadDetail()
	{
		if(DefaultApplication.checkNetwork())
			return;
		String date = "";
		try {
			// The raw clockDate is read again from the JSON because the clockDate field has been
			// reformatted for display. If the key is missing, date stays "" and no request is
			// made.
			date = clockData.getString("clockDate");
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if( !date.equals("") )
		{
			Map<String,String> postParams = new HashMap<String, String>();
			postParams.put("userId", this.userId);
			// subUserId is the record's clockUserId, set in initViews before loadDetail runs.
			postParams.put("subUserId", this.subUserId);
			postParams.put("date", date);
			postParams.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest formPostRequest =
					new FormPostRequest(ApiUrls.dayAttendanceUrl, detailSuccessListener, detailErrorListener, postParams);
			formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formPostRequest);
		}
	}
	
	/**
	 * Package-level entry point that lets listener classes show the no-data panel, which is
	 * private.
	 */
	static void showNoDataMessage(SignOnShenSu activity, String message) {
		activity.showNoData(message);
	}
	
	// 提交申诉处理结果
	final void submitDeal()
	{
		if(DefaultApplication.checkNetwork())
			return;
		String url = ApiUrls.updateUserClockUrl;
		Map<String,String> postParams = new HashMap<String, String>();
		postParams.put("userId", this.userId);		
		// The update sends an empty dayClockState with the flag "false", and empty longitude,
		// latitude and position, because no location is taken on this screen.
		postParams.put("dayClockState", "");
		postParams.put("dayClockStateFlag", "false");		
		// The puts run in order, so a missing key stops the rest: keys after it are absent but the
		// request is still sent.
		try {
			postParams.put("clockId", clockData.getString("clockId"));
			postParams.put("exceptionType", clockData.getString("exceptionType"));
			postParams.put("clockUserId", clockData.getString("clockUserId"));
			postParams.put("clockDate", clockData.getString("clockDate")) ;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		postParams.put("from", "Android");
		postParams.put("longitude", "");
		postParams.put("latitude", "");
		postParams.put("position", "");
		postParams.put("token", token);
		showLoading("处理中，请稍后...", true);
		FormPostRequest formPostRequest =
				new FormPostRequest(url, submitSuccessListener, submitErrorListener, postParams);
		formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(formPostRequest);
	}
	
	
	
	/**
	 * 显示无数据提示
	 */
	private void showNoData(String message) {
		noDataView.setVisibility(View.VISIBLE);
		noDataTitleView.setText(message);
	}
	
	final void finishWithResult()
	{
		// Returns "" unless a child screen's result has set sendState.
		hideSoftInput(dealButton);
		Intent intent = getIntent();
		Bundle bundle = new Bundle();		
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);		
		setResult(299, intent);
		SignOnShenSu.this.finish();
	}
		
		// 初始化各view控件
		@Override
		public void initViews() {
			super.initViews();
			
			ImageButton imgBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
			imgBack.setOnClickListener(backClickListener);
			// 取intent的json
			Bundle extras = getIntent().getExtras();			
			// The extra must be a JSON object string. If it doesn't parse, clockData stays null
			// and the reads that follow are skipped.
			typeData = extras.getString("type9Datajs");
			this.titleView = (TextView)findViewById(R.id.txtv_title);
			
			try {
				clockData = new JSONObject(typeData);
				subUserId = clockData.getString("clockUserId");
				clockDate = clockData.getString("clockDate");
				// Converts the date from "yyyy-MM-dd" to "yyyy年MM月dd日" for display. formatWeekday
				// below parses this new pattern.
				clockDate = DateUtils.convertFormat(clockDate, "yyyy-MM-dd", "yyyy年MM月dd日");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
					
			dealButton = (Button)findViewById(R.id.btn_deal);			
			dealButton.setOnClickListener(this.dealClickListener);
			
			undealButton = (Button)findViewById(R.id.btn_undeal);			
			undealButton.setOnClickListener(undealClickListener);
			
			myAttTimeView = (TextView)findViewById(R.id.txtv_myatttime);
			myAttTimeView.setText(clockDate + " " + DefaultApplication.formatWeekday(clockDate, "yyyy年MM月dd日"));			
						
			// 4种状态DetailLayout
			normalLayout = (RelativeLayout)findViewById(R.id.rll_normal);
			unnormalLayout = (RelativeLayout)findViewById(R.id.rll_unnormal);
			outPositionLayout = (RelativeLayout)findViewById(R.id.rll_outposition);
			lossLayout = (RelativeLayout)findViewById(R.id.rll_loss);			
			// All four state layouts start hidden, and the text views below are cleared. This way
			// nothing from the layout shows until the detail response fills them.
			normalLayout.setVisibility(View.GONE);
			unnormalLayout.setVisibility(View.GONE);
			outPositionLayout.setVisibility(View.GONE);
			lossLayout.setVisibility(View.GONE);
			
			// 上班打卡信息
			workTimeView = (TextView)findViewById(R.id.txtv_worktime);	
			signOnTimeView = (TextView)findViewById(R.id.txtv_signontime);
			signOnTimeNoteView = (TextView)findViewById(R.id.txtv_signontime_note);
			positionView = (TextView)findViewById(R.id.txtv_position);
			distanceView = (TextView)findViewById(R.id.txtv_distance);
			// 清空
			workTimeView.setText("");
			signOnTimeView.setText("");
			signOnTimeNoteView.setText("");
			positionView.setText("");
			distanceView.setText("");
			
			// 下班打卡信息
			leaveWorkTimeView = (TextView)findViewById(R.id.txtv_leaveworktime);	
			leaveTimeView = (TextView)findViewById(R.id.txtv_leavetime);
			leaveTimeNoteView = (TextView)findViewById(R.id.txtv_leavetime_note);
			leavePositionView = (TextView)findViewById(R.id.txtv_leaveposition);
			leaveDistanceView = (TextView)findViewById(R.id.txtv_leavedistance);			
			leaveWorkTimeView.setText("");
			leaveTimeView.setText("");
			leaveTimeNoteView.setText("");
			leavePositionView.setText("");
			leaveDistanceView.setText("");
			// 隐藏备注
			signOnTimeNoteView.setVisibility(View.GONE);
			leaveTimeNoteView.setVisibility(View.GONE);
			// 距离文字设为黑色
			distanceView.setTextColor(Color.BLACK);
			leaveDistanceView.setTextColor(Color.BLACK);
			
			// 加载打卡详情
			loadDetail();
			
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
			// Unlike SignOnException, any 299 result closes this screen and passes the child's
			// SendState on unchanged. The child must return extras.
			case 299:
				Bundle b = data.getExtras();
				sendState = b.getString("SendState");
				finishWithResult();
				break;
			
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// 加载布局
			setContentView(R.layout.signonshensu);
			
			initViews();
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent ent) {
			// The Back key returns the current SendState through finishWithResult.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finishWithResult();
				return true;
			}
			return super.onKeyDown(keyCode, ent);
		}
}
