/*
 * Shows a month calendar that marks which days the stored group of people signed on normally or
 * abnormally. onCreate clears the stored person selection, loads the layout and calls initViews,
 * which sets the calendar to today, shows the year and month, wires the handlers and calls
 * loadData. loadData packs the stored person ids into a JSON list and posts it with the month to
 * the all-attendance endpoint. applyData turns a reply into normalDays and abnormalDays and
 * redraws the marks, and findDayState answers per-day lookups from those same arrays.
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

public class SignOn_ALLResult extends BaseActivity{
	int noDataFlag;
	FrameLayout noDataLayout;
	TextView noDataTitle;
	int selectedIndex;
	QCCalendarView calendar;
	private ImageButton nextButton;// 下一个月
	private ImageButton prevButton;// 前一个月
	private Button personButton;
	/**
	 * Day-of-month numbers for each mark kind. applyData rebuilds them for the shown month and
	 * loadData resets them to null; null means no marks of that kind.
	 */
	private int[] normalDays = null;
	private int[] abnormalDays = null;
	private int[] outDays = null;
	TextView titleText; //显示的日期
	SimpleDateFormat dateFormat;
	int monthOffset; //月的偏移
	
	/**
	 * JSON list of selected person ids sent with each request. It starts as the empty list "[]"
	 * and is replaced on every load that sends a request.
	 */
	String usersJson = new JSONArray().toString();
	
	
	/**
	 * Each handler is a separate class given this activity. As field initializers they are created
	 * with the object, before onCreate has found any view.
	 */
	private View.OnClickListener emptyClickListener=new SignOnAllResultMonthClickListener(this);	 
	private View.OnClickListener chooseDeptClickListener=new SignOnAllResultChooseDeptClickListener(this);
	private OnDateRangeListener dayClickListener=new SignOnAllResultDateSelectListener(this);
	private View.OnClickListener nextClickListener=new SignOnAllResultNextMonthClickListener(this);
	private View.OnClickListener prevClickListener=new SignOnAllResultMonthNavClickListener(this);
	private Response.Listener dataResponseListener=new SignOnAllResultDataResponseListener(this);
	private Response.ErrorListener dataErrorListener=new SignOnAllResultDataErrorListener(this);
	
	/**
	 * 加载指定月份的数据
	 */
	void loadData(final String date) {
		// Clearing the arrays and the calendar marks first keeps the previous month's days from
		// showing, or from answering findDayState, while the new request is pending.
		normalDays = null;
		abnormalDays = null;
		outDays = null;
		calendar.setDayMarks(null, null, null, null, null, null); 
		
		// The request is built and queued only when DefaultApplication.checkNetwork() returns
		// false; otherwise the calendar just stays unmarked.
		if (!DefaultApplication.checkNetwork()) {

			RecordSet rs = AppDataDao.queryZhihuiPersons();
			
			JSONArray array=new JSONArray();
			// Each stored row becomes {"userid": ...}; a row whose put throws is left out and the
			// rest still go, so rows "a" and "b" give [{"userid":"a"},{"userid":"b"}].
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
			// The reply goes to dataResponseListener and failures go to dataErrorListener. The
			// shared Volley retry policy sets the timeout and retry count.
			FormPostRequest dataRequest = new FormPostRequest(ApiUrls.allAttendanceUrl,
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
				// Only element 0 of the reply is read. It must contain both "status1" and
				// "status2", each a list of objects with an int "day", or the catch path runs.
				JSONObject signItem=signStates.getJSONObject(0);
				JSONArray list1=signItem.getJSONArray("status1");
				JSONArray list2=signItem.getJSONArray("status2");
				
				int count1 = list1.length();
				int count2 = list2.length(); 
				
				// Empty lists still fall through to zero-length arrays, so after the broadcast the
				// calendar is redrawn with no marks.
				if(count1 <= 0 && count2 <= 0){  
					sendMessageBroadcast("未查到相关数据");
				} 
				
				normalDays = new int[count1];
				abnormalDays = new int[count2]; 
				
				// Example: status1 [{"day":3},{"day":5}] gives normalDays {3,5}. Order follows the
				// reply and duplicates are kept.
				for(int i = 0 ;   i<count1; i++)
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
				// A throw part way through a loop would leave a half-filled array, so both arrays
				// are dropped to null before the broadcast.
				normalDays = null;
				abnormalDays = null;
				sendMessageBroadcast("未查到相关数据");
			} 

	 
			// Also runs after a JSONException, with the arrays cleared.
			calendar.setDayMarks(normalDays, getResources().getDrawable(
					R.drawable.signon_normal), abnormalDays, getResources()
					.getDrawable(R.drawable.signon_unnormal), outDays,
					getResources().getDrawable(R.drawable.sign_outposition));

		}
		
		/**
		 * Scans linearly and returns 0 for a normal day, 1 for an abnormal one and -1 otherwise.
		 * Normal is checked first, so with normalDays {3,5} and abnormalDays {5,9}, day 5 gives 0,
		 * day 9 gives 1 and day 4 gives -1. Null arrays count as not found.
		 */
		int findDayState(int day) {
			if (normalDays != null) 
			{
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
	 * Swaps the calendar for the no-data panel titled msg. noDataLayout is assigned near the end
	 * of initViews, so this needs initViews to have finished.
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

        // Receivers registered for this action get msg in the "qcmsg" extra; this method shows
        // nothing itself.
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
		personButton.setOnClickListener(chooseDeptClickListener);
		
		calendar = (QCCalendarView) findViewById(R.id.myatt_calendar);
		calendar.setSelectMore(false);
		
		prevButton = (ImageButton) findViewById(R.id.calendarLeft);
		titleText = (TextView) findViewById(R.id.txtv_calendar);
		nextButton = (ImageButton) findViewById(R.id.calendarRight);

		Date date;
		try {
			// Formatting today and parsing it back gives a Date at midnight of the current day. On
			// ParseException the calendar keeps its prior month, and the title and first load use
			// that month.
			date = dateFormat.parse(DateUtils.formatNow("yyyy-MM-dd"));
			calendar.setCalendarData(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String str = calendar.getYearAndmonth();
		// The calendar's month string is split on "-", so part 0 is the year and part 1 the month,
		// each shown with 年 or 月 after it.
		String[] strs = str.split("-");
		titleText.setText(strs[0] + "年" + strs[1] + "月");

		prevButton.setOnClickListener(prevClickListener);
		nextButton.setOnClickListener(nextClickListener);
		calendar.setOnItemClickListener(dayClickListener);
		
		// loadData does not read noDataLayout or noDataTitle, so looking them up only afterwards
		// does not affect the first request.
		loadData(calendar.getYearAndmonth());

		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(emptyClickListener);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.i("onActivityResult", "OK");
		// 12 is the code expected from the chooser. A result without data is ignored; otherwise
		// its extras must be non-null and "chooseState" must be present, or this throws.
		if (requestCode == 12 && data != null) {
			Bundle bundle = data.getExtras();
			String selectData = bundle.getString("chooseState");
			if (selectData.equals("OK")) {
				// A confirmed choice brings the calendar back, resets selectedIndex and reloads
				// the shown month, which re-queries the stored persons.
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
		// setContentView must come before initViews, because every findViewById there needs the
		// inflated layout.
		setContentView(R.layout.signon_allresult);
		// Runs before initViews, so the stored selection is cleared ahead of the first loadData
		// and its person query.
		AppDataDao.clearZhihuiPerson();
		initViews();
	}
	
}
