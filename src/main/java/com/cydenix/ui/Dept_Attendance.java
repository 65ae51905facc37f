/*
 * Shows one day's attendance for a set of users. onCreate reads the type, a date in the pattern
 * yyyy年MM月dd日 and a user JSON list from the intent, then initViews builds the header and list and
 * posts the request. The server's reply is handled by attendanceSuccessListener and
 * attendanceErrorListener, and a tap on the empty panel goes to emptyClickListener.
 */
package com.cydenix.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Dept_Attendance extends BaseActivity {
	int emptyFlag;
	FrameLayout emptyLayout;
	TextView emptyTitleText;
	
	private TextView dateText;
	ListView attendanceList;
	
	String date;
	String userJson;
	JSONArray attendanceUsers=null;
	
	private int attType = 0;
	
	private View.OnClickListener emptyClickListener = new AttendanceTabClickListener(Dept_Attendance.this);
	private AdapterView.OnItemClickListener itemClickListener=new AttendanceItemClickListener2(Dept_Attendance.this);
	private Response.Listener attendanceSuccessListener=new AttendanceResponseListener(Dept_Attendance.this);
	private Response.ErrorListener attendanceErrorListener=new AttendanceErrorListener2(Dept_Attendance.this);
	
	private View.OnClickListener backClickListener=new AttendanceFinishClickListener2(Dept_Attendance.this);
	private View.OnClickListener refreshClickListener=new AttendanceNoOpClickListener(Dept_Attendance.this);


  /***************
   * 请求考勤数据*
   ***************/
  final void requestAttendance(){
	  // Posts "isNewVersions" as "1" along with the user list. It runs only when checkNetwork()
	  // returns false.
	  if(!com.qcremote.DefaultApplication.checkNetwork()){
		  Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			// Converts the displayed date pattern to yyyy-MM-dd for the server.
			params.put("date", com.util.DateUtils.convertFormat(date, "yyyy年MM月dd日", "yyyy-MM-dd"));
			params.put("user", userJson);
			params.put("isNewVersions", "1");
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request=new FormPostRequest(ApiUrls.deptsAttendanceGeneralUrl, attendanceSuccessListener, attendanceErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
		    requestQueue.add(request);
	  }
  }
  
  /**
   * Unlike a panel-only toggle, this also hides the list, so the two views never show at the same
   * time.
   */
  void showEmptyState(String des){
		emptyLayout.setVisibility(View.VISIBLE);
		attendanceList.setVisibility(View.GONE);
		emptyTitleText.setText(des);
	}

	@Override
	@SuppressLint("NewApi")
	public void initViews() {
		super.initViews();
		ImageButton backBtn=(ImageButton)findViewById(R.id.imgbtn_mainback);
		backBtn.setOnClickListener(backClickListener);
		
		dateText=(TextView)findViewById(R.id.txtv_llatttime);
		// The header shows the date as received followed by its weekday, which formatWeekday works
		// out from the same pattern.
		dateText.setText(date+" "+com.qcremote.DefaultApplication.formatWeekday(date, "yyyy年MM月dd日"));
		
		attendanceList=(ListView)findViewById(R.id.listv_llatt);
		attendanceList.setOnItemClickListener(itemClickListener);
		// Volley delivers responses on the main thread after this method returns, so the
		// empty-state views looked up below exist before any listener can use them.
		requestAttendance();
		
		emptyLayout=(FrameLayout)findViewById(R.id.frm_nodata);
		emptyTitleText=(TextView)findViewById(R.id.txtv_nodataTitle);
		emptyLayout.setVisibility(View.GONE);
		emptyLayout.setOnClickListener(emptyClickListener);
	

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dept_attendance);
		Bundle bundle=getIntent().getExtras();
		attType=bundle.getInt("att_type");
		date=bundle.getString("att_date");
		userJson=bundle.getString("userJson");
		// Null, empty and "[]" are all sent as the string of an empty JSONArray, so the "user"
		// parameter is never null.
		if(userJson==null || userJson.equals("") || userJson.equals("[]")){
			JSONArray array=new JSONArray();
			userJson=array.toString();
		}
		initViews();
	}
}
