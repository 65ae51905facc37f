/*
 * Shows one person's attendance for one day, taken from the launching intent as a yyyy年MM月dd日 date
 * and a user id. requestAttendance posts that day to ApiUrls.dayAttendanceUrl. Replies go to
 * MyAttendanceDataListener and MyAttendanceErrorListener, each of which is given this activity.
 * showAttendanceResult reduces the day's records to one of three banners (normal, unnormal or
 * loss) and uses isAbnormalPair for each record that is not an absence.
 */
package com.cydenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_Attendance extends BaseActivity {
	FrameLayout noDataLayout;
	TextView noDataText;
	int noMoreData;
	private RelativeLayout normalLayout;  
	private RelativeLayout unnormalLayout;
	private RelativeLayout outPositionLayout;
	private RelativeLayout lossLayout;
	ListView listView;
	private TextView attendanceTimeText;
	private TextView titleText;
    //考勤日期(yyyy年mm月dd日）
	String attendanceDate;
	//考勤人员
	private String attendanceUserId;
	private String mainTitle;
	private String pendingText="";
	private String pendingTextB="";
	int openType=0;//打开类型
	//全天缺勤标识
	boolean isAllAbsent=false;
	/**
	 * Only the no-data panel is shown here; the ListView's visibility is not changed.
	 */
	void showNoData(String thetitle){
		noDataLayout.setVisibility(View.VISIBLE);
		noDataText.setText(thetitle);
		
	}
	final void requestAttendance(){
		if(!DefaultApplication.checkNetwork()){
		// The display date is converted to yyyy-MM-dd for the server. Sending happens only when
		// checkNetwork() returns false.
		String theDate=DateUtils.convertFormat(attendanceDate, "yyyy年MM月dd日", "yyyy-MM-dd");
		Map<String, String> map=new HashMap<String, String>();
		map.put("userId", userId);
		map.put("subUserId",attendanceUserId);
		map.put("isNewVersions", "1");
		map.put("date",theDate);
		map.put("token", token);
		Log.d("我的考勤请求数据参数", map.toString());
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest req=new FormPostRequest(ApiUrls.dayAttendanceUrl,responseListener,errorListener,map);
		req.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(req);
		}
	}
	//依据考勤数据显示结果
	void showAttendanceResult(JSONArray attResult){
		// Starts from the normal banner and resets isAllAbsent, so each call decides afresh.
		normalLayout.setVisibility(View.VISIBLE);
		unnormalLayout.setVisibility(View.GONE);
		lossLayout.setVisibility(View.GONE);
		isAllAbsent=false;
		//缺勤个数mAbsentCount  其中checkFalg为1的个数mAbsentstart  是否存在checkFalg为1的缺勤mAbsentend
		int mAbsentCount=0,mAbsentstart=0,mAbsentend=0;
		boolean dept=false;//是否有违纪
		for(int i=0;i<attResult.length();i++){
			JSONObject signJson;
			try {
				// A record that is missing a field is skipped from that point on; any count
				// already made for it stays.
				signJson = attResult.getJSONObject(i);
				int isAbsence=signJson.getInt("isAbsence");
				if(isAbsence==1){
					mAbsentCount+=1;
					JSONObject absenceJson=signJson.getJSONObject("absence");
					String checkFalg=absenceJson.getString("checkFalg");
					if(checkFalg.equals("1")){
						mAbsentstart+=1;
						mAbsentend=1;
					}
				}
				// Only records that are not absences are checked for an abnormal sign-in/sign-out
				// pair, and checking stops at the first abnormal one.
				if(isAbsence==0&&!dept){
					JSONObject start=signJson.getJSONObject("start");
					JSONObject end=signJson.getJSONObject("end");
					dept=isAbnormalPair(start, end);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}
		//存在违纪
		if(dept||(mAbsentCount>0&&mAbsentstart!=mAbsentCount)){
			normalLayout.setVisibility(View.GONE);
			unnormalLayout.setVisibility(View.VISIBLE);
			
		}
		//全天缺勤都同意设置为正常
		if(mAbsentCount==attResult.length()){
			Log.d("全天缺勤",String.valueOf(mAbsentCount));
			isAllAbsent=true;
			if(mAbsentend==1){
				normalLayout.setVisibility(View.VISIBLE);
				unnormalLayout.setVisibility(View.GONE);
				lossLayout.setVisibility(View.GONE);	
			}else{
				normalLayout.setVisibility(View.GONE);
				unnormalLayout.setVisibility(View.GONE);
				lossLayout.setVisibility(View.VISIBLE);	
			}
		}
		
	}
	private boolean isAbnormalPair(JSONObject start,JSONObject end){
		// A pair is abnormal unless the sign-in is good and the sign-out is good or not yet due. A
		// side is good when checkFalg is 1, or when both descriptions are empty and a clock time
		// exists. Because && binds tighter than ||, checkFalg 1 alone is enough.
		boolean abnormal=true;
		String theDate=DateUtils.convertFormat(attendanceDate, "yyyy年MM月dd日", "yyyy-MM-dd")+" 23:59:59";
		//系统处理现有状态，针对当天
		String currentDate=DateUtils.formatNow("yyyy-MM-dd")+" 00:00:00";
		try {
			String start_range=start.getString("rangeDescription");
			String  start_location=start.getString("cloclDescription");
			String start_email=start.getString("checkFalg");
			String start_time=start.getString("clockTime");
			if (start_email.equals("1")||(start_range.equals("")&&start_location.equals(""))&&!start_time.equals("")) {
				//正常 继续下班
				String end_range=end.getString("rangeDescription");
				String end_location=end.getString("cloclDescription");
				String end_email=end.getString("checkFalg");
				String end_time=end.getString("clockTime");
				//考勤日期早于今天
				if (DateUtils.compare(theDate, currentDate,"yyyy-MM-dd HH:mm:ss")==-1) {
					if (end_email.equals("1")||(end_range.equals("")&&end_location.equals(""))&&!end_time.equals("")) {
						abnormal=false;
					}	
				}else {
					//已过签退设定时间才判断签退
							String checkTime=DateUtils.formatNow("yyyy-MM-dd")+" "+end.getString("setTime")+":00";
						String systimestr=DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                             if(DateUtils.compare(systimestr, checkTime, "yyyy-MM-dd HH:mm:ss")==1){

	 					 if (end_email.equals("1")||(end_range.equals("")&&end_location.equals(""))&&!end_time.equals("")) {
	 							abnormal=false;
	 						}	          					 
					}else{
						abnormal=false;
					}


				}
	
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing field makes the pair count as not abnormal.
			abnormal=false;
		}
		return abnormal;
	}

	private Response.Listener responseListener = new MyAttendanceDataListener(this);
	private Response.ErrorListener errorListener = new MyAttendanceErrorListener(this);
	private OnClickListener noDataClickListener=new OnClickListener(){
		@Override
		public void onClick(View v) {
			requestAttendance();		
		}
		};
		private OnClickListener backClickListener=new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Closes with the app's own exit animation pair.
				finish();
				overridePendingTransition(R.anim.i_posteride, R.anim.i_posteridex);
			}
		};
	@SuppressLint("NewApi")
	@Override
	public void initViews() {
		super.initViews();
		   normalLayout=(RelativeLayout) findViewById(R.id.rll_normal);  
	       unnormalLayout=(RelativeLayout) findViewById(R.id.rll_unnormal);
	       outPositionLayout=(RelativeLayout) findViewById(R.id.rll_outposition);
	       lossLayout=(RelativeLayout) findViewById(R.id.rll_loss);
	     listView=(ListView) findViewById(R.id.listv_data);
	       normalLayout.setVisibility(View.GONE);  
	       unnormalLayout.setVisibility(View.GONE);
	       outPositionLayout.setVisibility(View.GONE);
	       lossLayout.setVisibility(View.GONE);

	       ImageButton imgbtn_back=(ImageButton) findViewById(R.id.imgbtn_mainback);
	       imgbtn_back.setOnClickListener(backClickListener);
	       titleText=(TextView) findViewById(R.id.txtv_maintitle);
	       titleText.setText(mainTitle);
	       attendanceTimeText=(TextView) findViewById(R.id.txtv_myatttime);
	       attendanceTimeText.setText(attendanceDate+" "+DefaultApplication.formatWeekday(attendanceDate, "yyyy年MM月dd日"));
	       // requestAttendance runs as soon as the title and date are on screen.
	       requestAttendance();  
	       noDataLayout=(FrameLayout) findViewById(R.id.frm_nodata);
		   noDataText=(TextView) findViewById(R.id.txtv_nodataTitle);
		   noDataLayout.setVisibility(View.GONE);
		   noDataLayout.setOnClickListener(noDataClickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		// Request code 299 reloads only when a returned Intent carries a "SendState" extra.
		if(requestCode==299&&data!=null&&data.getExtras().getString("SendState").endsWith("sendOK")){
			//重新加载数据
			requestAttendance();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before initViews, because initViews shows mainTitle and attendanceDate
		// and sends the first request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myattendance_new);
		//初始化
		Bundle bundle=getIntent().getExtras();
		attendanceDate=bundle.getString("att_date");
		attendanceUserId=bundle.getString("subUserId");
		openType=bundle.getInt("openType");
		mainTitle=bundle.getString("maintitle");
		initViews();
	}

}
