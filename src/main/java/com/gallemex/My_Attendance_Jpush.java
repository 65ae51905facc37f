/*
 * Shows one day's attendance status for a user, opened from a push notification. onCreate reads
 * att_date, subUserId, openType and maintitle from the intent extras, then initViews binds the
 * views, shows the date with its weekday and calls loadAttendance. loadAttendance posts a form
 * request whose replies go to AttendanceResponseListener and AttendanceErrorListener, both built
 * with this activity. showAttendance turns the returned records into one of three panels (normal,
 * abnormal, absent), using isAbnormal for each day's start and end punches. Tapping the no-data
 * panel, or a result for request code 299 whose state ends with "sendOK", reloads the data.
 */
package com.gallemex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_Attendance_Jpush extends BaseActivity{
	FrameLayout noDataLayout;
	int noDataState;
	TextView noDataText;
	private TextView titleText;
	private TextView myAttTimeText;
	private RelativeLayout normalLayout, unnormalLayout,
			   outPositionLayout, lossLayout;
	ListView listView;
	String attDate;
	private String subUserId;
	private String mainTitle;
	@SuppressWarnings("unused")
	private String extraValue1 = "";
	@SuppressWarnings("unused")
	private String extraValue2 = "";
	int openType = 0;
	/**
	 * Reset on every showAttendance call and set when every record is an absence, including an
	 * empty array.
	 */
	boolean allAbsent = false;//是否有缺勤假期类型
	
	// 无数据时，点击屏幕重新加载数据
	private View.OnClickListener noDataClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			loadAttendance();
		}
	};

	/**
	 * Declared with the raw Listener type and cast to Listener<String> when the request is built.
	 */
	private Listener responseListener = new AttendanceResponseListener(this);

	private Response.ErrorListener errorListener = new AttendanceErrorListener(this);

	// 加载考勤数据
	final void loadAttendance() {
		// No request is made when DefaultApplication.checkNetwork() returns true.
		if (DefaultApplication.checkNetwork()) {
	        return;
		}
		
		String strDate = attDate;
		
		// attDate must be in yyyy年MM月dd日 form, as MyReceiver supplies it; the server receives
		// yyyy-MM-dd.
		strDate = DateUtils.convertFormat(strDate, "yyyy年MM月dd日", "yyyy-MM-dd");

		Map<String, String> map = new HashMap<String, String>();
		// userId and token are not declared in this class, so they come from BaseActivity or its
		// supertypes.
		map.put("userId", userId);
		map.put("subUserId", subUserId);
		map.put("isNewVersions", "1");
		map.put("date", strDate);
		map.put("token", token);
		Log.d("我的考勤请求数据参数", map.toString());
		String title=getResources().getString(R.string.loading_info);
		showLoading(title, true);
		FormPostRequest postRequest;
		postRequest = new FormPostRequest(
				ApiUrls.dayAttendanceUrl,
				(Listener<String>) responseListener, errorListener, map);
		postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(postRequest);
	}
	//加载无数据界面
	void showNoData(String msg) {
		noDataLayout.setVisibility(View.VISIBLE);
		noDataText.setText(msg);
	}

	// 显示考勤
	void showAttendance(JSONArray jsonarray) {
		// Starts from the normal panel and clears the previous allAbsent before the records are
		// scanned.
		normalLayout.setVisibility(View.VISIBLE);
		unnormalLayout.setVisibility(View.GONE);
		lossLayout.setVisibility(View.GONE);
		allAbsent=false;
		boolean unnormal = false;
		boolean isTrueAbsentLeave = false;
		int absentNum = 0;
		int eqAbsentNum = 0;
		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				JSONObject json = jsonarray.getJSONObject(i);
				int isAbsence = json.getInt("isAbsence");
				if (isAbsence == 1) {
					absentNum++;
					JSONObject resultobj = json.getJSONObject("absence");
					String checkFalg = resultobj.getString("checkFalg");
					// An absence whose checkFalg is "1" counts as an accounted-for leave.
					if (checkFalg.equals("1")) {
						eqAbsentNum++;
						isTrueAbsentLeave = true;
					}
				}

				// Punches are checked only until the first abnormal non-absent record is found;
				// later records skip isAbnormal.
				if (isAbsence == 0 && !unnormal) {

					JSONObject start = json.getJSONObject("start");
					JSONObject end = json.getJSONObject("end");
					unnormal = isAbnormal(start, end);

				}

			} catch (JSONException e) {
				// A malformed record is skipped and the rest are still counted.
				e.printStackTrace();
			}
		}
		// Example: with 3 records, 2 absent and 1 of them flagged, the counts 2 and 1 differ, so
		// the abnormal panel is shown.
		if (unnormal || (absentNum > 0 && eqAbsentNum != absentNum)) {
			normalLayout.setVisibility(View.GONE);
			unnormalLayout.setVisibility(View.VISIBLE);
		}
		// An empty array also matches, because 0 equals 0, and then shows the absent panel since
		// no leave was flagged. This check runs last, so it overrides the abnormal panel.
		if (absentNum == jsonarray.length()) {//全天缺勤？
			Log.d("全天缺勤", absentNum+"");
			allAbsent = true;
			if (isTrueAbsentLeave) {//是否有缺勤假期类型
				normalLayout.setVisibility(View.VISIBLE);
				unnormalLayout.setVisibility(View.GONE);
				lossLayout.setVisibility(View.GONE);
			} else {
				normalLayout.setVisibility(View.GONE);
				unnormalLayout.setVisibility(View.GONE);
				lossLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	// 判断上下班打卡记录是否异常
	private boolean isAbnormal(JSONObject start, JSONObject end) {
		// curStr marks the end of the viewed day and sysDate the start of today; these bound the
		// end-punch check below.
		String curStr = DateUtils.convertFormat(attDate, "yyyy年MM月dd日", "yyyy-MM-dd");
		String sysDate = DateUtils.formatNow("yyyy-MM-dd");
		curStr += " 23:59:59";
		sysDate += " 00:00:00";

		try {

			String rangeDescription1 = start.getString("rangeDescription");
			String cloclDescription1 = start.getString("cloclDescription");
			String checkFalg1 = start.getString("checkFalg");
			String clockTime1 = start.getString("clockTime");

			// A start punch not flagged "1" is abnormal if it has a range description, a clock
			// description, or no clock time.
			if (!checkFalg1.equals("1")) {
				if (!rangeDescription1.equals("") || !cloclDescription1.equals("")
						|| clockTime1.equals("")) {
					return true;
				}
			}
			
			JSONObject json = end;
			String rangeDescription2 = json.getString("rangeDescription");
			String cloclDescription2 = json.getString("cloclDescription");
			String checkFalg2 = json.getString("checkFalg");
			String clockTime2 = json.getString("clockTime");// 打卡时间
			
			// The end punch is judged only once it is due. Either compare returns -1 for the
			// day's 23:59:59 against today's 00:00:00, or the current time is past today's setTime
			// with ":00" appended. For example, "18:00" becomes "18:00:00".
			if (DateUtils.compare(curStr, sysDate, "yyyy-MM-dd HH:mm:ss") == -1) {
				
				if (!checkFalg2.equals("1")) {
					if (!rangeDescription2.equals("") || !cloclDescription2.equals("")
							|| clockTime2.equals("")) {
						return true;
					}
				}
			} else if (DateUtils.compare(
									DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"),
									DateUtils.formatNow("yyyy-MM-dd") + " "
									 + json.getString("setTime")
									 + ":00",
									"yyyy-MM-dd HH:mm:ss") == 1) {

				if (!checkFalg2.equals("1")) {
					if (!rangeDescription2.equals("") || !cloclDescription2.equals("")
							|| clockTime2.equals("")) {
						return true;
					}
				}

			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A missing field is logged and treated as a normal punch.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");

		// Reloads only for request code 299 with non-null data whose "SendState" ends with
		// "sendOK".
		if (requestCode == 299 && data != null) {
			String string = data.getExtras().getString("SendState");
			if (string.endsWith("sendOK")) {
				loadAttendance(); // 重新加载数据
			}

		}
	}

	@SuppressLint("NewApi")
	@Override
	public void initViews() {
		super.initViews();
		
		normalLayout = (RelativeLayout) findViewById(R.id.rll_normal);
		unnormalLayout = (RelativeLayout) findViewById(R.id.rll_unnormal);
		outPositionLayout = (RelativeLayout) findViewById(R.id.rll_outposition);
		lossLayout = (RelativeLayout) findViewById(R.id.rll_loss);
		listView = (ListView) findViewById(R.id.listv_data);

		// All status panels stay hidden until showAttendance picks one.
		normalLayout.setVisibility(View.GONE);
		unnormalLayout.setVisibility(View.GONE);
		outPositionLayout.setVisibility(View.GONE);
		lossLayout.setVisibility(View.GONE);
		
		ImageButton backBtn=(ImageButton) findViewById(R.id.imgbtn_mainback);//Return buttton
		
		backBtn.setOnClickListener(backClickListener);
		
		titleText=(TextView) findViewById(R.id.txtv_maintitle);
		titleText.setText(mainTitle);
		myAttTimeText=(TextView) findViewById(R.id.txtv_myatttime);
		
		// The weekday is derived from attDate in the same yyyy年MM月dd日 pattern.
		String weekday = DefaultApplication.formatWeekday(attDate, "yyyy年MM月dd日");
		
		myAttTimeText.setText(attDate + " " + weekday);
		
		loadAttendance();// 加载数据
		
		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(noDataClickListener);
		
		
	}
	
	/**
	 * Assigned when the instance is built, so it is already set when initViews attaches it from
	 * onCreate.
	 */
	private View.OnClickListener backClickListener = new FinishClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.myattendance_new);

		Bundle extras = getIntent().getExtras();
		// These keys must match the ones MyReceiver puts into the bundle for a type-4 push.
		attDate = extras.getString("att_date");
		subUserId = extras.getString("subUserId");
		openType = extras.getInt("openType");
		mainTitle=extras.getString("maintitle");
		
		initViews();
	}

}
