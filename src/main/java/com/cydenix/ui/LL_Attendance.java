/*
 * Shows attendance for one date, department and set of users, all read from the launching Intent's
 * extras in onCreate. onCreate normalizes userJson before initViews fills the header and status
 * icon and calls loadAttendance, whose reply goes to exceptionResponseListener or
 * exceptionErrorListener. openExceptionPage starts QueQin with a JSON payload built from the clock
 * fields, which start empty.
 */
package com.cydenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.util.DateUtils;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LL_Attendance extends BaseActivity {
	FrameLayout emptyLayout;
	TextView emptyTitle;
	int loadState;
	String subUserId;
	private String userJson;
	private String title;
	private int attType = 0;
	private int openType = 0;
	private TextView titleView,dateView;
	private ImageView statusImage;
	private String deptId;
	ListView attendanceListView ;
	JSONArray attendanceArray = null;
	
	String date;
	String clockDate = "";
	String clockUserId = "";
	String sendUser = "";
	private View.OnClickListener emptyClickListener = new AttendanceRetryClickListener(this);
	private Response.Listener attendanceResponseListener = new AttendanceDetailResponseListener(this);
	/**
	 * 加载异常
	 */
	private Response.ErrorListener attendanceErrorListener = new AttendanceDetailErrorListener(this);
	//打开异常考勤明细
	private AdapterView.OnItemClickListener itemClickListener = new AttendanceItemClickListener(this);
	//加载考勤异常列表
	private Response.Listener exceptionResponseListener = new AttendanceListResponseListener(this);
	/**
	 * 加载异常
	 */
	private Response.ErrorListener exceptionErrorListener = new AttendanceListErrorListener(this);
	//返回
	private View.OnClickListener backClickListener = new AttendanceFinishClickListener(this);
	
	private View.OnClickListener signClickListener = new AttendanceNoopClickListener(this);
	
	
	//打开异常登记
	 final void openExceptionPage(){
		 // Bundles type 9 and fromType 1 with a JSON string under type9Datajs; clockId carries
		 // this activity's userId and the clock fields are taken as they are when called. A
		 // JSONException keeps only the keys put before it.
		 Bundle bundle = new Bundle();
		 JSONObject jsonObj = new JSONObject();
		 bundle.putInt("type", 9);
		 try {
			 jsonObj.put("clockId", this.userId);
			 jsonObj.put("exceptionType", 5);
			 jsonObj.put("clockUserId", this.clockUserId);
			 jsonObj.put("clockDate", clockDate);
			 jsonObj.put("sendUser", sendUser);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		bundle.putString("type9Datajs",jsonObj.toString());
		bundle.putInt("fromType", 1);
		// FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing QueQin in the task
		// rather than stacking another copy on top.
		Intent intent = new Intent(LL_Attendance.this,QueQin.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}
	void showNoData(String text){
		emptyLayout.setVisibility(View.VISIBLE);
		attendanceListView.setVisibility(View.GONE);
		emptyTitle.setText(text);
	}
	
	/**
	 * 加载考勤列表
	 */
	final void loadAttendance(){
		// Nothing is sent when checkNetwork() reports true. An openType of 0 keeps
		// deptUserAttendanceGeneralUrl; any other value switches to deptAttendanceGeneralUrl.
		if (DefaultApplication.checkNetwork()) return;
		String attUrl = ApiUrls.deptUserAttendanceGeneralUrl;
		if (openType != 0){
			attUrl = ApiUrls.deptAttendanceGeneralUrl;
		}
		Map<String, String>  params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("deptId", this.deptId);
		params.put("user", userJson);
		//设置使用新版数据
		params.put("isNewVersions", "1");
		// date arrives in the "yyyy年MM月dd日" form also shown in the header and is sent as
		// "yyyy-MM-dd".
		params.put("date", DateUtils.convertFormat(date, "yyyy年MM月dd日","yyyy-MM-dd"));
		params.put("token", this.token);
		this.showLoading(this.getResources().getString(R.string.loading_info),true);
		FormPostRequest attendanceRequest = new FormPostRequest(attUrl,exceptionResponseListener, exceptionErrorListener, params);
		attendanceRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(attendanceRequest);
	}
	
	@Override
	@SuppressLint("NewApi")
	public void initViews(){
		super.initViews();
		ImageButton button = (ImageButton)findViewById(R.id.imgbtn_mainback);
		button.setOnClickListener(backClickListener);
		titleView = (TextView)findViewById(R.id.txtv_maintitle);
		titleView.setText(title);
		dateView = (TextView)findViewById(R.id.txtv_llatttime);
		statusImage = (ImageView)findViewById(R.id.imgv_llatt);
		dateView.setText(date + " " + DefaultApplication.formatWeekday(date,"yyyy年MM月dd日"));
        attendanceListView = (ListView)findViewById(R.id.listv_llatt);
        attendanceListView.setOnItemClickListener(itemClickListener);
        // attType 0 picks signon_normal and 1 picks signon_unnormal; any other value leaves the
        // icon unset. setBackground exists only from API 16, so lint's NewApi check is suppressed
        // on this method.
        if (this.attType == 0){
        	statusImage.setBackground(getResources().getDrawable(R.drawable.signon_normal));
        }else if (1 == this.attType){
        	statusImage.setBackground(getResources().getDrawable(R.drawable.signon_unnormal));	
        }
		loadAttendance();
		emptyLayout = (FrameLayout)findViewById(R.id.frm_nodata);
        emptyTitle = (TextView)findViewById(R.id.txtv_nodataTitle);
        emptyLayout.setVisibility(View.GONE);
        emptyLayout.setOnClickListener(emptyClickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.llattendance);
		Bundle bundle = this.getIntent().getExtras();
		// getExtras() must not be null. getInt returns 0 for a missing key, so a missing OpenType
		// selects the user-level URL and a missing att_type the normal icon.
		this.openType = bundle.getInt("OpenType");
		this.attType = bundle.getInt("att_type");
		this.date = bundle.getString("att_date");
		this.deptId = bundle.getString("deptId");
		this.title = bundle.getString("maintitle");
		this.userJson = bundle.getString("userJson");
		// null and "" become "[]", the text of an empty JSONArray, so the user parameter is never
		// null; "[]" is rewritten to the same value.
		if (userJson == null || userJson.equals("") || userJson.equals("[]")){
			userJson = new JSONArray().toString();
		}
		this.initViews();
	}
}
