/*
 * Shows a user's reimbursement totals as a chart or as a list. onCreate clears the stored smart
 * conditions and runs initViews, which sets the range from the first of January of this year
 * through today. initViews also wires the all/year/month/day tabs as filter levels 0 to 3 and at
 * once requests chart data for that range. requestReimburseData fetches list data for a date
 * series built from baseDate and dateLevel. The show methods switch between content and no-data
 * panels, and a picked date range reaches other pages as a broadcast.
 */
package com.cydenix.ui;

import org.achartengine.GraphicalView;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.util.DateUtils;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ChartReimburse extends BaseActivity {
	JSONArray chartDetail;
	int chartNoData;
	int filterType;
	String filterValue;
	int listNoData;
	int listPage;
	FrameLayout noDataLayout;
	TextView noDataTitle;
	int pageIndex;
	int pageNo;
	int rowCount;
	int rowOffset;
	/** The list row to show again once a later page is appended */
	int selectionIndex;
	String startTime;

	LinearLayout unchartLayout;

	LinearLayout chartLayout;

	XListView unchartList;

	GraphicalView chartView;

	protected int page = 0;

	TextView allMoneyText;

	EditText beginDateEdit;

	EditText endDateEdit;

	String baseDate = "";

	/**
	 * Holds 0 to 3. requestReimburseData maps 1, 2 and 3 to year, month and day, and sends an
	 * empty type and value for 0 or any other number.
	 */
	int dateLevel = 0;

	LinearLayout chartItemsLayout;

	protected FrameLayout chartNoDataLayout;

	protected TextView chartNoDataTitle;

	private TextView allTab;

	private TextView yearTab;

	private TextView monthTab;

	private TextView dayTab;

	TextView allLine;

	TextView yearLine;

	TextView monthLine;

	TextView dayLine;

	int startPage = 1;

	int itemCount = 0;

	JSONArray chartData = null;

	JSONArray listData = null;

	private View.OnClickListener hideChartClickListener = new HideChartClickListener(this);

	private View.OnClickListener showListClickListener = new ShowListClickListener3(this);

	private XListViewListener listRefreshListener = new ListRefreshListener(this);

	@SuppressWarnings("rawtypes")
	private Response.Listener reimburseListResponseListener = new ReimburseListResponseListener(this);

	private Response.ErrorListener reimburseListErrorListener = new ReimburseListErrorListener(this);

	private Response.ErrorListener reimburseChartErrorListener = new ReimburseChartErrorListener(this);

	@SuppressWarnings("rawtypes")
	private Response.Listener chartDataResponseListener = new ChartDataResponseListener(this);

	View.OnClickListener chartPointClickListener = new ChartPointClickListener(this);

	//开始时间选择监听
	private View.OnClickListener startDateClickListener = new StartDateClickListener3(this);

	private View.OnClickListener endDateClickListener = new EndDateClickListener3(this);

	@SuppressWarnings({ "rawtypes", "unchecked" })
	final void requestReimburseData() {
		// Runs only when checkNetwork() returns false. The list is made visible and its no-data
		// panel hidden before sending, so a later showEmptyMessage flips them back.
		if (!DefaultApplication.checkNetwork()) {
			unchartList.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			String dateType = "";
			String dateValue = "";
			if (dateLevel == 1) {
				dateType = "year";
				// Each level asks DataUtils for a three-step series from baseDate in a pattern of
				// matching granularity: yyyy, yyyy-MM or yyyy-MM-dd.
				dateValue = DataUtils.buildYearSeries(baseDate,3, "yyyy");
			} else if (dateLevel == 2) {
				dateType = "month";
				dateValue = DataUtils.buildMonthSeries(baseDate,3, "yyyy-MM");
			} else if (dateLevel == 3) {
				dateType = "day";
				dateValue = DataUtils.buildDaySeries(baseDate,3, "yyyy-MM-dd");
			}
			// listPage restarts at 0 for every new query.
			listPage = 0;
			Map<String, String> daysMaps = new HashMap<String, String>();
			daysMaps.put("userId", userId);
			daysMaps.put("date", dateValue);
			daysMaps.put("dateType", dateType);
			daysMaps.put("token", token);
			// The token is removed from a copy before logging, so the log shows the parameters
			// without it while the request map still sends it.
			Map<String, String> logMaps = new HashMap<String, String>(daysMaps);
			logMaps.remove("token");
			Log.d("请求非图表数据参数", logMaps.toString());
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest dataRequest = new FormPostRequest(
					ApiUrls.findByYearOrMonthOrDayUrl, reimburseListResponseListener, reimburseListErrorListener, daysMaps);
			dataRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(dataRequest);
		}
	}

	void showEmptyMessage(String message) {
		unchartList.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		noDataTitle.setText(message);
	}

	// Lets the listener classes reach the private showEmptyMessage
	static void showListEmptyMessage(ChartReimburse reimburse, String message) {
		reimburse.showEmptyMessage(message);
	}

	//用于日期选择之后通知子页面的方法
	final void onDateRangeSelected(String beginDate,String endDate) {
		sendDateRangeBroadcast(beginDate, endDate);
	}

	private void sendDateRangeBroadcast(String beginDate, String endDate) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("beginDate", beginDate);
		bundle.putString("endDate", endDate);
		intent.putExtras(bundle);
		// Dates picked here reach other pages only through this action, with beginDate and endDate
		// as extras; any receiver registered for the action gets them.
		intent.setAction("cn.qcreimburse.action.broadcast");
		sendBroadcast(intent);
	}

	/**
	 * Only shows the chart's no-data panel; the chart layout is left as it is.
	 */
	final void showChartNoData(String text){
		chartNoDataLayout.setVisibility(View.VISIBLE);
		chartNoDataTitle.setText(text);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	final void requestChartData() {
		// Also gated on checkNetwork() returning false. It resets page to 0 and sends the two date
		// fields' text unchanged, in the yyyy-MM-dd form initViews first writes.
		if(!DefaultApplication.checkNetwork()) {
			page = 0;
			String beginDate = beginDateEdit.getText().toString();
			String endDate = endDateEdit.getText().toString();
			Map<String, String> appMaps = new HashMap<String, String>();
			appMaps.put("userId", userId);
			appMaps.put("beginDate", beginDate);
			appMaps.put("endDate", endDate);
			appMaps.put("token", token);
			Map<String, String> logMaps = new HashMap<String, String>(appMaps);
			logMaps.remove("token");
			Log.d("请求图表数据参数", logMaps.toString());
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest appRequest = new FormPostRequest(
					ApiUrls.findPandectUrl, chartDataResponseListener,
					reimburseChartErrorListener, appMaps);
			appRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(appRequest);
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		allTab = (TextView) findViewById(R.id.txtv_all);
		yearTab = (TextView) findViewById(R.id.txtv_year);
		monthTab = (TextView) findViewById(R.id.txtv_month);
		dayTab = (TextView) findViewById(R.id.txtv_day);
		// Each tab gets its own listener holding a level: 0 all, 1 year, 2 month, 3 day. This is
		// the same numbering requestReimburseData uses for dateLevel.
		allTab.setOnClickListener(new ChartTimeFilterClickListener(this, 0));
		yearTab.setOnClickListener(new ChartTimeFilterClickListener(this, 1));
		monthTab.setOnClickListener(new ChartTimeFilterClickListener(this, 2));
		dayTab.setOnClickListener(new ChartTimeFilterClickListener(this, 3));
		allLine = (TextView) findViewById(R.id.txtv_allline);
		yearLine = (TextView) findViewById(R.id.txtv_yearline);
		monthLine = (TextView) findViewById(R.id.txtv_monthline);
		dayLine = (TextView) findViewById(R.id.txtv_dayline);
		unchartLayout = (LinearLayout) findViewById(R.id.ll_unchart);
		chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
		chartItemsLayout = (LinearLayout) findViewById(R.id.ll_chartItems);
		// The screen opens in chart mode: chart layout visible, list layout hidden, and both
		// no-data panels hidden below.
		chartLayout.setVisibility(View.VISIBLE);
		unchartLayout.setVisibility(View.GONE);
		unchartList = (XListView) findViewById(R.id.listv_unchart);
		unchartList.setPullLoadEnable(true);
		unchartList.setPullRefreshEnable(true);
		unchartList.setXListViewListener(listRefreshListener);
		allMoneyText = (TextView) findViewById(R.id.txtv_allmoney);
		beginDateEdit = (EditText) findViewById(R.id.edt_beginDate);
		endDateEdit = (EditText) findViewById(R.id.edt_endDate);
		// The begin date is the current year followed by -01-01, so the default range starts at
		// the first of January.
		beginDateEdit.setText(DateUtils.formatNow("yyyy") + "-01-01");
		endDateEdit.setText(DateUtils.formatNow("yyyy-MM-dd"));
		beginDateEdit.setOnClickListener(startDateClickListener);
		endDateEdit.setOnClickListener(endDateClickListener);
		chartNoDataLayout = (FrameLayout) findViewById(R.id.frm_nodata_chart);
		chartNoDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_chart);
		chartNoDataLayout.setVisibility(View.GONE);
		chartNoDataLayout.setOnClickListener(hideChartClickListener);
		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(showListClickListener);
		// The first chart request comes last, after the date fields, panels and listeners exist,
		// because requestChartData reads the date fields.
		requestChartData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chartreimburse);
		// Stored smart conditions are cleared before initViews, which also sends the first
		// request.
		AppDataDao.clearSmartConditions();
		initViews();
	}
}
