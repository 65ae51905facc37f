/*
 * Shows one member's attendance for a single day and picks a summary panel from the server's
 * records. onCreate reads the date, member and title from the extras. initViews hides all four
 * panels and calls requestAttendance, whose response goes to AllDayDataListener or
 * AllDayErrorListener. showRecords then switches between the normal, abnormal and loss panels,
 * testing each non-absent record with isAbnormal. A child screen reporting a state that ends in
 * "sendOK" triggers a fresh request, and Back returns the last state with code 299.
 */
package com.cydenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

public class QueQinOfAllDay extends BaseActivity{
	int noDataFlag;
	FrameLayout noDataFrame;
	TextView noDataTitleText;
	private RelativeLayout normalLayout;
	private RelativeLayout unnormalLayout;
	private RelativeLayout outPositionLayout;
	private RelativeLayout lossLayout;
	ListView listView;
	private TextView titleText;
	private TextView attTimeText;
	private String mainTitle;
	String attDate,subUserId;
	int type;
	String clockId;
	/**
	 * showRecords sets this true only when every record is an absence, which includes an empty
	 * list.
	 */
	boolean finished = false;
	private String sendState = "";

	private View.OnClickListener noDataClickListener = new ReloadAllDayClickListener(this);
	private Listener<JSONObject> queryListener = new AllDayDataListener(this);
	private ErrorListener queryErrorListener = new AllDayErrorListener(this);
	private View.OnClickListener backClickListener = new AllDayRefreshClickListener(this);

	void showNoData(String text){
		noDataFrame.setVisibility(View.VISIBLE);
		noDataTitleText.setText(text);
	}
	
	/**
	 * Counts absences and tests non-absent records with isAbnormal until one is abnormal, then
	 * stops testing. Any absence or abnormal record shows the abnormal panel, and if every record
	 * is absent the loss panel replaces both. For isAbsence 1, 0, 0, loss is 1 and the abnormal
	 * panel shows; 1, 1 shows the loss panel. An empty array gives loss 0, equal to length 0, so
	 * it also ends on the loss panel.
	 */
	void showRecords(JSONArray items){
		normalLayout.setVisibility(View.VISIBLE);
		unnormalLayout.setVisibility(View.GONE);
		lossLayout.setVisibility(View.GONE);
		finished = false;
		boolean shouldFinish = false;
		int loss = 0;
		
		for (int i = 0; i < items.length(); i++) {
			try {
				JSONObject detail = items.getJSONObject(i);
				int isLoss = detail.getInt("isAbsence");
				if (isLoss == 1) {
					loss++;
				}
				if (isLoss == 0 && !shouldFinish) {
					JSONObject start = detail.getJSONObject("start");
					JSONObject end = detail.getJSONObject("end");
					shouldFinish = isAbnormal(start,end);
				}
			} catch (JSONException e) {e.printStackTrace();}
		}
		
		if (shouldFinish || loss > 0) {
			normalLayout.setVisibility(View.GONE);
			unnormalLayout.setVisibility(View.VISIBLE);
		}
		
		if (loss == items.length()) {
			finished = true;
			normalLayout.setVisibility(View.GONE);
			unnormalLayout.setVisibility(View.GONE);
			lossLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns true when either the start or the end punch fails the same test. A punch passes if
	 * checkFalg is "1", or if both descriptions are empty and clockTime is not. The end punch is
	 * read only when the start passes. A start with checkFalg "0", empty descriptions and a
	 * clockTime passes, and an end with a non-empty rangeDescription then makes the result true. A
	 * missing key returns false.
	 */
	private boolean isAbnormal(JSONObject start,JSONObject end){
		boolean shouldFinish = false;
		try {
			String statedetail = start.getString("rangeDescription");
			String positionShaow = start.getString("cloclDescription");
			String flag = start.getString("checkFalg");
			String time = start.getString("clockTime");
			if (flag.equals("1")
					|| (statedetail.equals("") && positionShaow.equals("") && !time.equals(""))) {
				statedetail = end.getString("rangeDescription");
				positionShaow = end.getString("cloclDescription");
				flag = end.getString("checkFalg");
				time = end.getString("clockTime");

				if (!flag.equals("1")
						&& (!statedetail.equals("") || !positionShaow.equals("") || time.equals(""))) {
					shouldFinish = true;
				}
			} else {
				shouldFinish = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shouldFinish;
	}
	
	final void requestAttendance() {
		// As in the other screens, the request is sent only when checkNetwork() returns false.
		if (!DefaultApplication.checkNetwork()) {
			// The date is converted between identical patterns before sending.
			String attenDate = DateUtils
					.convertFormat(attDate, "yyyy-MM-dd", "yyyy-MM-dd");

			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("subUserId", subUserId);
			map.put("isNewVersions", "1");
			map.put("date", attenDate);
			// The log runs before the token is added, so the logged parameters omit it.
			Log.d("考勤请求数据参数", map.toString());
			map.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest postRequest = new FormPostRequest(
					ApiUrls.dayAttendanceUrl, queryListener, queryErrorListener,
					map);
			// 设置超时时间
			postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(postRequest);
		}
	}
	
	protected void finishWithResult() {
		hideSoftInput(listView);
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		this.setResult(299, intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myattendance_new);

		Bundle bundle = getIntent().getExtras();
		attDate = bundle.getString("att_date");
		subUserId = bundle.getString("subUserId");
		mainTitle = bundle.getString("maintitle");
		type = bundle.getInt("type");
		clockId = bundle.getString("clockId");
		initViews();
	}

	@Override
	@SuppressLint("NewApi")
	public void initViews() {
		super.initViews();
		
		normalLayout = (RelativeLayout) findViewById(R.id.rll_normal);
		unnormalLayout = (RelativeLayout) findViewById(R.id.rll_unnormal);
		outPositionLayout = (RelativeLayout) findViewById(R.id.rll_outposition);
		lossLayout = (RelativeLayout) findViewById(R.id.rll_loss);
		listView = (ListView) findViewById(R.id.listv_data);
		
		normalLayout.setVisibility(View.GONE);
		unnormalLayout.setVisibility(View.GONE);
		outPositionLayout.setVisibility(View.GONE);
		lossLayout.setVisibility(View.GONE);

		ImageButton button = (ImageButton) findViewById(R.id.imgbtn_mainback);
		button.setOnClickListener(backClickListener);

		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		titleText.setText(mainTitle);
		attTimeText = (TextView) findViewById(R.id.txtv_myatttime);
		attTimeText.setText(attDate+" "+DefaultApplication.formatWeekday(attDate, "yyyy-MM-dd"));

		// noDataFrame is assigned after the request is queued; the response is delivered later on
		// the main thread.
		requestAttendance();

		noDataFrame = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitleText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataFrame.setVisibility(View.GONE);
		noDataFrame.setOnClickListener(noDataClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		if (requestCode == 299) {
			Bundle bundle = data.getExtras();
			sendState = bundle.getString("SendState");
			// Uses endsWith rather than equals, so any state ending in "sendOK" reloads the day;
			// the state is also kept for finishWithResult.
			if (sendState.endsWith("sendOK")) {
				requestAttendance();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
