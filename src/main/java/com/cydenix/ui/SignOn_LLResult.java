/*
 * Shows a month calendar that marks which days a chosen set of subordinates signed on normally or
 * abnormally. onCreate clears the stored receiver list, loads the layout and runs initViews, which
 * sets the calendar to today, titles it and starts the first loadData. Each load rebuilds a JSON
 * list of stored person ids and posts it with the month to the subordinate attendance endpoint.
 * applyData fills normalDays and abnormalDays from a reply and redraws the calendar, and
 * findDayState reads back the same arrays for one day.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.component.OnDateRangeListener;
import com.component.QCCalendarView;
import com.db.RecordSet;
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

public class SignOn_LLResult extends BaseActivity{
	int noDataFlag;
	FrameLayout noDataLayout;
	TextView noDataTitle;
	int selectedIndex;
	String deptId = "";
	QCCalendarView calendar;
	private ImageButton nextButton;// 下一个月
	private ImageButton prevButton;// 前一个月
	TextView titleText; //显示的日期
	SimpleDateFormat dateFormat;
	int monthOffset; //月的偏移
	private Button personButton; 
	/**
	 * Days of the shown month per mark kind. They are set by applyData, nulled by loadData and
	 * read by findDayState; null means no days of that kind.
	 */
	private int[] normalDays = null;
	private int[] abnormalDays = null;
	private int[] outDays = null;
	
	/**
	 * Person-id list posted as "user". It is "[]" until the first request, then rebuilt each time
	 * one is sent.
	 */
	String usersJson = new JSONArray().toString();
	
	/**
	 * Handler objects receive this activity and are created with it, before onCreate has inflated
	 * the layout.
	 */
	private View.OnClickListener emptyClickListener=new SignOnLLResultMonthClickListener(this);
	private View.OnClickListener chooseSubordinateClickListener=new SignOnLLResultChooseSubordinateClickListener(this);
	private OnDateRangeListener dayClickListener=new SignOnLLResultDateSelectListener(this);
	private View.OnClickListener nextClickListener=new SignOnLLResultNextMonthClickListener(this);
	private View.OnClickListener prevClickListener=new SignOnLLResultMonthNavClickListener(this);
	private Response.Listener dataResponseListener=new SignOnLLResultDataResponseListener(this);
	private Response.ErrorListener dataErrorListener=new SignOnLLResultDataErrorListener(this);

	
	/**
	 * 加载指定月份的数据
	 */
	void loadData(final String date) {
		// Dropping the old arrays and marks first means that while the request is in flight no
		// stale day is drawn or found by findDayState.
		normalDays = null;
		abnormalDays = null;
		outDays = null;
		calendar.setDayMarks(null, null, null, null, null, null); 
		
		// A request is sent only when DefaultApplication.checkNetwork() returns false; in the
		// other case the calendar stays blank.
		if (!DefaultApplication.checkNetwork()) {

			RecordSet rs = AppDataDao.queryReceivePersons();
			
			JSONArray array=new JSONArray();
			// One {"userid": ...} object per stored receiver row. A row whose put throws is
			// skipped, so three rows with one failure send a list of two.
			for (int i=0;i<rs.getCount();i++) {
				JSONObject obj=new JSONObject();
				try {
					obj.put("userid", rs.getString(i, "userid"));
					array.put(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}
			usersJson=array.toString();
			
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("userId", userId);
			parameters.put("date", date);
			parameters.put("user", usersJson);
			parameters.put("isNewVersions", "1");
			parameters.put("token", token);// 获取token，接口验证用
			// 显示获取进度对话框
			showLoading(getResources().getString(R.string.loading_info), true);
			// Replies go to dataResponseListener and errors go to dataErrorListener, with the
			// application-wide Volley retry policy.
			FormPostRequest dataRequest = new FormPostRequest(ApiUrls.subAttendanceUrl,
					dataResponseListener, dataErrorListener, parameters);
			dataRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(dataRequest);
		}
	}
	 
	 /**
		 * 应用数据
		 * @param signStates 打卡状态数据
		 */
		void applyData( JSONArray signStates)
		{
			//刷新日历
			try { 
				// Reads only the first element of the reply. Both "status1" and "status2" must
				// exist, and every entry needs an int "day"; any gap jumps to the catch.
				JSONObject signItem=signStates.getJSONObject(0);
				JSONArray list1=signItem.getJSONArray("status1");
				JSONArray list2=signItem.getJSONArray("status2");
				
				int count1 = list1.length();
				int count2 = list2.length(); 
				
				
				// When both lists are empty the broadcast is sent, but zero-length arrays are
				// still built and applied, which leaves the month unmarked.
				if(count1 <= 0 && count2 <= 0){  
					sendMessageBroadcast("未查到相关数据");
				} 
				normalDays = new int[count1];
				abnormalDays = new int[count2];
				// Example: status2 [{"day":7},{"day":7}] gives abnormalDays {7,7}; entries keep
				// reply order and are not deduplicated.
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
				
				
			} catch (JSONException e) {
				e.printStackTrace();
				// Both arrays are nulled, because a throw inside a loop would otherwise leave one
				// array only partly filled.
				normalDays = null;
				abnormalDays = null;
				sendMessageBroadcast("未查到相关数据");
			} 

			// Also runs after a JSONException, with the arrays cleared.
			calendar.setDayMarks(normalDays, getResources().getDrawable(
					R.drawable.signon_normal), abnormalDays, getResources()
					.getDrawable(R.drawable.signon_unnormal), outDays,
					getResources().getDrawable(R.drawable.signon_unnormal));

		}

	
		/**
		 * Linear search: 0 if day is in normalDays, 1 if in abnormalDays, -1 if in neither or if
		 * the arrays are null. A day listed in both gives 0, because normalDays is scanned first.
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
			return -1;
	 }
	
		/**
		 * Hides the calendar and shows the no-data panel with msg. The panel views come from
		 * initViews, so initViews must have run.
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

            // Delivers msg under "qcmsg" to receivers of this action; nothing is drawn here.
            Intent intent = new Intent();
            intent.setAction("cn.qcsigon.action.broadcast");
            intent.putExtra("qcmsg", msg);
            sendBroadcast(intent);
        }
	
		@Override
		public void initViews() {
			super.initViews();
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			personButton = (Button) findViewById(R.id.txtv_ptperson);
			personButton.setOnClickListener(chooseSubordinateClickListener);
			
			calendar = (QCCalendarView) findViewById(R.id.myatt_calendar);
			calendar.setSelectMore(false);
			
			prevButton = (ImageButton) findViewById(R.id.calendarLeft);
			titleText = (TextView) findViewById(R.id.txtv_calendar);
			nextButton = (ImageButton) findViewById(R.id.calendarRight);

			Date date;
			try {
				// today is formatted as yyyy-MM-dd and parsed back, which yields midnight of the
				// current day. If parsing fails, the calendar's existing month is used for the
				// title and first load.
				date = dateFormat.parse(DateUtils.formatNow("yyyy-MM-dd"));
				calendar.setCalendarData(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			String str = calendar.getYearAndmonth();
			// The year-month string is split on "-": index 0 is the year and index 1 the month,
			// labelled 年 and 月.
			String[] strs = str.split("-");
			titleText.setText(strs[0] + "年" + strs[1] + "月");

			prevButton.setOnClickListener(prevClickListener);
			nextButton.setOnClickListener(nextClickListener);
			calendar.setOnItemClickListener(dayClickListener);
			
			// The first request starts before the no-data views are found; loadData touches
			// neither of them.
			loadData(calendar.getYearAndmonth());

			noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
			noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
			noDataLayout.setVisibility(View.GONE);
			noDataLayout.setOnClickListener(emptyClickListener);

		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {

			Log.i("onActivityResult", "OK");
			// Expects request code 12 from the chooser and ignores a null data. Missing extras throw, and
			// this screen reads the "selectOK" key rather than "chooseState".
			if (requestCode == 12 && data != null) {
				 

				Bundle bundle = data.getExtras();

				bundle.getString("userid");  
				// A null "selectOK" value throws here instead of being treated as not OK.
				String selectData = bundle.getString("selectOK");
				if (selectData.equals("OK")) {
					// On "OK" the calendar is shown again, selectedIndex goes back to 0 and the
					// current month is reloaded with a fresh receiver query.
					calendar.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					selectedIndex = 0;
					loadData(calendar.getYearAndmonth());
				}
			}
		};
	
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout must be set before initViews looks up its views.
			setContentView(R.layout.signon_llresult);
			// Clears the stored receivers before initViews, so the first loadData queries them
			// only after this reset.
			AppDataDao.clearReceivePerson();
			initViews();
		}
		 
}
