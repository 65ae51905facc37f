/*
 * Shows one absence record that the calling screen passes in, and lets the user act on it.
 * initViews reads the record from the extras and fills the header. It hides every action button
 * except shenheButton for fromType 0 with type 8, then queues a detail request answered by
 * AbsenceDataListener or AbsenceErrorListener. submitException posts a give-up report for the same
 * clock record, answered by SubmitResponseListener or SubmitErrorListener. finishWithResult
 * returns sendState under "SendState" with result code 299, both on Back and when a child screen
 * reports "sendOK".
 */
package com.cydenix.ui;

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

import java.util.HashMap;
import java.util.Map;

import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import org.json.JSONObject;

public class QueQin extends BaseActivity{
	TextView mainTitleText;
	int noDataFlag;
	FrameLayout noDataFrame;
	TextView noDataTitleText;
	LinearLayout shensuLayout;
	LinearLayout mainItemLayout;
	TextView workTimeText;
	TextView shensuText;
	TextView positionText;
	Button dealButton;
	Button undealButton;
	private ImageView lossImage;
	private TextView attTimeText;
	private Button shenheButton;
	private String title;
	/**
	 * requestQinInfo sends userClockId for every type except 9, which uses clockId instead.
	 */
	private String sendUser,userClockId = "";
	/**
	 * sendState stays empty until a child screen returns one in onActivityResult; finishWithResult
	 * passes it back unchanged.
	 */
	String subUserId,clockId,attDate,sendState = "";
	private int type = 0;
	private int fromType = 0;
	boolean finished = false;
	int exceptionType = 0;

	private View.OnClickListener noDataClickListener = new ReloadOnClickListener(this);
	private Listener queryListener = new AbsenceDataListener(this);
	private ErrorListener queryErrorListener = new AbsenceErrorListener(this);
	private View.OnClickListener backClickListener = new RefreshClickListener3(this);
	private View.OnClickListener shenheClickListener = new SubmitClockClickListener(this);
	private View.OnClickListener dealClickListener = new ExceptionReportClickListener(this);
	private View.OnClickListener undealClickListener = new SubmitConfirmClickListener(this);
	private Listener dealListener = new SubmitResponseListener(this);
	private ErrorListener dealErrorListener = new SubmitErrorListener(this);

	/**
	 * The request is built and queued only when DefaultApplication.checkNetwork() returns false;
	 * otherwise nothing is sent and no loading dialog appears.
	 */
	final void requestQinInfo() {
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			String cloId = userClockId;
			// Type 9 records are looked up by clockId and all others by userClockId, so type 8
			// sends userClockId.
			if (type == 9) {
				cloId = clockId;
			}
			map.put("clockId", cloId);
			map.put("type", type + "");
			map.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest postRequest = new FormPostRequest(
					ApiUrls.clockExceptionDetailUrl, queryListener,
					queryErrorListener, map);
			// 设置超时时间
			postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(postRequest);
		}
	}
	
	/**
	 * Unlike the all-day screen, this also makes mainItemLayout visible again, which initViews
	 * hides until a result arrives.
	 */
	void showNoData(String text){
		noDataFrame.setVisibility(View.VISIBLE);
		noDataTitleText.setText(text);
		mainItemLayout.setVisibility(View.VISIBLE);
	}

	final void finishWithResult() {
		hideSoftInput(dealButton);
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		// 299 is also the request code that onActivityResult here and in QueQinOfAllDay reacts to.
		this.setResult(299, intent);
		this.finish();
	}

	/**
	 * Sends a fixed give-up report for clockId, subUserId and the converted attDate: giveup "1",
	 * exceptionType "1", dayClockStateFlag "false" and empty position fields. Like requestQinInfo,
	 * it runs only when checkNetwork() returns false.
	 */
	final void submitException() {
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("stateDetail", "");
			map.put("giveup", "1");
			map.put("dayClockStateFlag", "false");
			map.put("clockId", clockId);
			map.put("exceptionType", "1");
			map.put("clockUserId", subUserId);
			map.put("clockDate", attDate);
			map.put("from", "Android");
			map.put("longitude", "");
			map.put("latitude", "");
			map.put("position", "");
			map.put("token", token);

			showLoading("处理中，请稍后...", true);
			FormPostRequest postRequest = new FormPostRequest(
					ApiUrls.saveAttendanceStateUrl, dealListener,
					dealErrorListener, map);
			// 设置超时时间
			postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(postRequest);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queqin);
		initViews();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		Bundle bundle = getIntent().getExtras();
		
		type = bundle.getInt("type");
		fromType = bundle.getInt("fromType");
		title = bundle.getString("title");
		// The callers hand the record over as JSON text under "type8Datajs" or "type9Datajs".
		JSONObject record = new JSONObject();
		try {
			// If the string is missing or not valid JSON, the exception is printed and the empty
			// object stays. Every optString below then yields "" and optInt yields 0.
			record = new JSONObject(bundle.getString("type" + type + "Datajs"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		attDate = record.optString("clockDate");
		subUserId = record.optString("clockUserId");
		clockId = record.optString("clockId");
		sendUser = record.optString("sendUser");
		userClockId = record.optString("userClockId");
		exceptionType = record.optInt("exceptionType");
		// From here on, exception type 4 is handled as 3.
		if (exceptionType == 4) {
			exceptionType = 3;
		}

		ImageButton button = (ImageButton) findViewById(R.id.imgbtn_mainback);
		button.setOnClickListener(backClickListener);

		shensuLayout = (LinearLayout) findViewById(R.id.ll_bshensu);
		mainItemLayout = (LinearLayout) findViewById(R.id.ll_mainiterm);

		mainTitleText = (TextView) findViewById(R.id.txtv_maintitle);
		attTimeText = (TextView) findViewById(R.id.txtv_myatttime);
		workTimeText = (TextView) findViewById(R.id.txtv_worktime);
		positionText = (TextView) findViewById(R.id.txtv_position);
		shensuText = (TextView) findViewById(R.id.txtv_shensu);
		lossImage = (ImageView) findViewById(R.id.imgv_loss);
		shensuText.setVisibility(View.GONE);

		shenheButton = (Button) findViewById(R.id.btn_shenhe);
		shenheButton.setOnClickListener(shenheClickListener);
		dealButton = (Button) findViewById(R.id.btn_deal);
		dealButton.setOnClickListener(dealClickListener);
		undealButton = (Button) findViewById(R.id.btn_undeal);
		undealButton.setOnClickListener(undealClickListener);

		// attDate is converted between identical patterns; the result is both shown here and later
		// sent by submitException.
		attDate = DateUtils.convertFormat(attDate, "yyyy-MM-dd", "yyyy-MM-dd");
		attTimeText.setText(attDate+" "+DefaultApplication.formatWeekday(attDate, "yyyy-MM-dd"));
		mainTitleText.setText(sendUser + "缺勤");

		shenheButton.setVisibility(View.GONE);
		dealButton.setVisibility(View.GONE);
		undealButton.setVisibility(View.GONE);

		mainItemLayout.setVisibility(View.GONE);
		// All three actions start hidden; only shenheButton is shown again, and only when fromType
		// is 0 and type is 8.
		if (fromType == 0) {
			if (type == 8){
				shenheButton.setVisibility(View.VISIBLE);
			}
		}
		
		// noDataFrame is looked up after the request is queued. Volley delivers responses on the
		// main thread after initViews returns, so the listeners find it set.
		requestQinInfo();

		noDataFrame = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitleText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataFrame.setVisibility(View.GONE);
		noDataFrame.setOnClickListener(noDataClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		// Only results for request code 299 count. A "sendOK" state closes this screen too and
		// forwards the same state to its caller; any other state is just stored.
		if (requestCode == 299) {
			Bundle bundle = data.getExtras();
			sendState = bundle.getString("SendState");
			if (sendState.equals("sendOK")) {
				finishWithResult();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns the current sendState with code 299 instead of finishing plainly.
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
