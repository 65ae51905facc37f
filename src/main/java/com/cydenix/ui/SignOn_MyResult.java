/*
 * Shows a month calendar of the signed-in user's own days in three marked kinds: normal, abnormal
 * and a third list read from "status4". initViews sets the calendar to today, titles it and calls
 * loadData, which posts the user id and month to the user-attendance endpoint. applyData turns a
 * reply into the three day arrays and redraws the marks, and findDayState maps one day to 0, 1, 2
 * or -1 from them. openQueQinPage starts QueQin with a type-9 payload built from clockUserId and
 * clockDate.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.component.OnDateRangeListener;
import com.component.QCCalendarView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignOn_MyResult extends BaseActivity{
	int loadState;
	FrameLayout noDataLayout;
	TextView noDataTitle;
	QCCalendarView calendar;
	private ImageButton nextButton;// 下一个月
	private ImageButton prevButton;// 前一个月
	TextView titleText; //显示的日期
	SimpleDateFormat dateFormat;
	int monthOffset; //月的偏移
	/**
	 * Per-kind day lists for the shown month. loadData sets them to null and applyData rebuilds
	 * them; outDays holds the "status4" days.
	 */
	private int[] normalDays = null;
	private int[] abnormalDays = null;
	private int[] outDays = null;
	
	/**
	 * Handlers receive this activity and are created with it; loadData routes its replies to
	 * dataResponseListener and dataErrorListener.
	 */
	private View.OnClickListener emptyClickListener=new SignOnMyResultMonthClickListener(this);
	private Response.Listener dataResponseListener=new AttendanceLoadListener(this);
	private Response.ErrorListener dataErrorListener=new AttendanceErrorListener(this);
	private OnDateRangeListener dayClickListener=new SignOnDateRangeListener(this);
	private Response.Listener dataResponseListener2=new SignOnMyResultDataResponseListener(this);
	private Response.ErrorListener dataErrorListener2=new SignOnMyResultDataErrorListener(this);
	private View.OnClickListener nextClickListener=new NextMonthClickListener(this);
	private View.OnClickListener prevClickListener=new PreviousMonthClickListener(this);
	
	/**
	 * Builds a bundle with type 9 and fromType 0, whose "type9Datajs" string is a JSON object with
	 * an empty clockId, exceptionType 5, the sendUser label, and the current clockUserId and
	 * clockDate. Both of those fields are empty strings unless assigned.
	 */
	final void openQueQinPage() {
		
		Bundle bundle=new Bundle();
		JSONObject obj=new JSONObject();
		bundle.putInt("type", 9);
		
		try {
			// If any put throws, the keys added before it stay and that partial JSON is still
			// sent.
			obj.put("clockId", ""); 
			obj.put("exceptionType", 5);
			obj.put("clockUserId", clockUserId); 
			obj.put("clockDate", clockDate);
			obj.put("sendUser", "我的");
			 
		} catch (JSONException e1) { 
			e1.printStackTrace();
		} 
		
		bundle.putString("type9Datajs", obj.toString());
		bundle.putInt("fromType", 0);
		// With FLAG_ACTIVITY_CLEAR_TOP, if a QueQin is already in the task, the activities above
		// it are closed instead of another QueQin being stacked on top.
		Intent intent = new Intent(SignOn_MyResult.this,QueQin.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	void loadData(final String date) {
		normalDays = null;
		abnormalDays = null;
		outDays = null;
		// Clearing before the request keeps last month's marks and lookups from showing while this
		// one loads.
		calendar.setDayMarks(null, null, null, null, null, null); 
		// The request goes out only when DefaultApplication.checkNetwork() returns false.
		if (!DefaultApplication.checkNetwork()) {

			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("userId", userId);
			// subUserId repeats userId, so the query targets the user's own records; unlike the
			// group screens, no person list is sent.
			parameters.put("subUserId", userId);
			parameters.put("date", date);
			parameters.put("isNewVersions", "1");
			parameters.put("token", token);// 获取token，接口验证用
			// 显示获取进度对话框
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest dataRequest = new FormPostRequest(ApiUrls.userAttendanceUrl,
							dataResponseListener, dataErrorListener, parameters);
			dataRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(dataRequest);
		}
	}

	 /**
	  * Read by openQueQinPage as the payload's clockDate; empty until assigned.
	  */
	 String clockDate = "";
	 /**
		 * 应用数据
		 * @param signStates 打卡状态数据
		 */
		void applyData( JSONArray signStates)
		{
			//刷新日历
			try { 
				JSONObject signItem=signStates.getJSONObject(0);
				JSONArray list1=signItem.getJSONArray("status1");
				JSONArray list2=signItem.getJSONArray("status2");
				// All three keys are required: a missing "status4" throws even when the other two
				// lists are present, and the catch then nulls every array.
				JSONArray list4=signItem.getJSONArray("status4");
				
				int count1 = list1.length();
				int count2 = list2.length();
				int count4 = list4.length();
				
				// The no-data broadcast fires only when all three lists are empty. Zero-length
				// arrays are still built, so the calendar redraws with no marks.
				if(count1 <= 0 && count2 <= 0 && count4 <=0){  
					sendMessageBroadcast("未查到相关数据");
				} 
				 
				normalDays = new int[count1];
				abnormalDays = new int[count2];
				outDays = new int[count4];
				
				for(int i = 0 ;  i<count1; i++)
				{
					JSONObject signItem2=list1.getJSONObject(i); 
					normalDays[i] = signItem2.getInt("day");  
				} 
				
				for(int i = 0 ;  i<count2; i++)
				{
					JSONObject signItem2=list2.getJSONObject(i); 
					abnormalDays[i] = signItem2.getInt("day");  
				} 
				
				// Example: status4 [{"day":12}] gives outDays {12}, drawn with the sign_loss
				// drawable.
				for(int i = 0 ;  i<count4; i++)
				{
					JSONObject signItem2=list4.getJSONObject(i); 
					outDays[i] = signItem2.getInt("day");  
				} 
				
			} catch (JSONException e) {
				e.printStackTrace();
				// All three arrays are nulled, so a loop that stopped part way leaves no partial
				// list behind.
				normalDays = null;
				abnormalDays = null;
				outDays = null;
				sendMessageBroadcast("未查到相关数据");
			} 

	 
			// Also runs after a JSONException, with the arrays cleared.
			calendar.setDayMarks(normalDays, getResources().getDrawable(
					R.drawable.signon_normal), abnormalDays, getResources()
					.getDrawable(R.drawable.signon_unnormal), outDays,
					getResources().getDrawable(R.drawable.sign_loss));

		}
		
	 
		
		/**
		 * Checks normalDays, then abnormalDays, then outDays, and returns 0, 1 or 2 at the first
		 * match, or -1. With normalDays {2}, abnormalDays {4} and outDays {4,6}, day 4 gives 1,
		 * day 6 gives 2 and day 8 gives -1.
		 */
		int findDayState(int day) { 
			if (normalDays != null) {
				for (int i = 0; i < normalDays.length; i++) {
					if (normalDays[i] == day) {
						return 0;
					}
				}
			}
			if (abnormalDays != null) {
				for (int i = 0; i < abnormalDays.length; i++) {
					if (abnormalDays[i] == day) {
						return 1;
					}
				}
			}
			if (outDays != null) {
				for (int i = 0; i < outDays.length; i++) {
					if (outDays[i] == day) {
						return 2;
					}
				}
			}
			return -1;
	    }
	
		/**
		 * Replaces the calendar with the no-data panel showing msg. It needs initViews to have
		 * assigned noDataLayout.
		 */
		final void showEmptyView(String msg)
		{
			noDataLayout.setVisibility(View.VISIBLE);
			calendar.setVisibility(View.GONE);
			noDataTitle.setText(msg);
		}
		
		/**
		 * 发送通知
		 */
		final void sendMessageBroadcast(String msg) {

            // Sends msg in "qcmsg" to receivers of this action; this screen shows nothing itself.
            Intent intent = new Intent();
            intent.setAction("cn.qcsigon.action.broadcast");
            intent.putExtra("qcmsg", msg);
            sendBroadcast(intent);
    }
	
		 
		@Override
		public void initViews() {
			super.initViews();
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			
			calendar = (QCCalendarView) findViewById(R.id.myatt_calendar);
			calendar.setSelectMore(false);
			
			prevButton = (ImageButton) findViewById(R.id.calendarLeft);
			titleText = (TextView) findViewById(R.id.txtv_calendar);
			nextButton = (ImageButton) findViewById(R.id.calendarRight);

			Date date;
			try {
				// Parsing today's yyyy-MM-dd text gives midnight of the current day. If parsing
				// fails, the calendar keeps its earlier month.
				date = dateFormat.parse(DateUtils.formatNow("yyyy-MM-dd"));
				calendar.setCalendarData(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			String str = calendar.getYearAndmonth();
			// Part 0 of the "-"-split month string is the year and part 1 the month, shown with 年
			// and 月.
			String[] strs = str.split("-");
			titleText.setText(strs[0] + "年" + strs[1] + "月");

			prevButton.setOnClickListener(prevClickListener);
			nextButton.setOnClickListener(nextClickListener);
			calendar.setOnItemClickListener(dayClickListener);
			// The request starts before the no-data views are found; loadData does not use them.
			loadData(calendar.getYearAndmonth());

			noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
			noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
			noDataLayout.setVisibility(View.GONE);
			noDataLayout.setOnClickListener(emptyClickListener);

		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initViews so its view lookups succeed. Unlike the group
		// screens, no stored person list is cleared here.
		setContentView(R.layout.signon_myresult);
		initViews();
	}
	
	/**
	 * Supplies the payload's clockUserId in openQueQinPage; empty until assigned.
	 */
	String clockUserId = "";
	String selectedType = "0";
}
