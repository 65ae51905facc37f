/*
 * Lists documents from docQueryMyDidTaskUrl in a pull-to-refresh list, with a keyword search bar
 * and a date-range popup as filters. onCreate clears the stored smart conditions, binds the views,
 * builds the popup and requests page one. loadReimburseList turns the stored conditions of types
 * 1, 2 and 3 into JSON arrays of deptId, userId and status objects. It posts them together with
 * the page, keyword and date fields, and DealListResponseListener or DealListErrorListener
 * receives the answer. The click, text and pull listeners each receive this activity and change
 * its package-level fields, such as pageNumber, searchWord, beginDate, endDate and listData.
 * onActivityResult with request 101 and Type "OK" resets those filters and reloads from page one.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.component.ClearEditText;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDealDocument extends BaseActivity
{
	int dataOffset;
	int loadState;
	FrameLayout noDataLayout;
	TextView noDataTitle;
	XListView listView;
	
	LinearLayout menuLayout;
	
	private TextView searchView;
	
	private RelativeLayout timesLayout;
	
	private RelativeLayout conditionsLayout;
	
	private TextView conditionView;
	
	TextView timesView;
	
	private ImageButton timesButton;
	
	private ImageView searchIcon;
	
	ClearEditText searchEdit;
	
	Button searchButton;
	
	private TextView hintView1;
	
	private TextView hintView2;
	
	protected PopupWindow filterWindow;
	
	TextView beginTimeView;
	
	TextView endTimeView;
	
	private Button clearButton;
		
	private Button okButton;
	
	private LayoutInflater inflater = null;
	
	String searchWord="";
	
	String beginDate="";
	
	String endDate="";
	
	int beginPosition = 0;
	
	int endPosition = 0;
	
	/**
	 * Starts at 1 in initViews and is sent as the "pageNumber" form field; the reset in
	 * onActivityResult sets it back to 1.
	 */
	int pageNumber;

	/**
	 * Set back to null, together with the list adapter, when onActivityResult resets the filters.
	 */
	JSONArray listData;
	
	private View.OnClickListener reloadClickListener = new DealReloadClickListener(this);
	
	private View.OnClickListener searchClickListener = new DealSearchClickListener(this);
	
	private View.OnClickListener clearSearchClickListener = new DealClearSearchClickListener(this);
	
	private View.OnClickListener datePopupClickListener =new DealDatePopupClickListener(this);
	
	private View.OnClickListener conditionsClickListener = new DealConditionsClickListener(this);
	
	private View.OnClickListener startDateClickListener = new DealStartDateClickListener(this);
	
	private View.OnClickListener endDateClickListener = new DealEndDateClickListener(this);
	
	private View.OnClickListener clearDatesClickListener = new DealClearDatesClickListener(this);
	
	private View.OnClickListener confirmDatesClickListener = new DealConfirmDatesClickListener(this);

	private XListViewListener pullRefreshListener = new DealPullRefreshListener(this);

	private AdapterView.OnItemClickListener itemClickListener=new DealItemClickListener(this);
	
	private Listener listResponseListener = new DealListResponseListener(this);

	private ErrorListener listErrorListener = new DealListErrorListener(this);
	
	/**
	 * The no-data panel with the given title takes the list's place.
	 */
	void showEmpty(String title)
	{
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataTitle.setText(title);
	}

	void switchFilter(int position) {
		hideSoftInput(searchView);
		// Position 0 swaps the filter row for the search box. It clears the edit field, labels the
		// button with the literal shown, and hides the times row, the conditions row and both hint
		// views. Any other position restores those views and hides the search box.
		if (position == 0) {
			searchEdit.setText("");
			searchButton.setText("取消");
			searchEdit.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			searchView.setVisibility(View.GONE);
			timesLayout.setVisibility(View.GONE);
			conditionsLayout.setVisibility(View.GONE);
			hintView1.setVisibility(View.GONE);
			hintView2.setVisibility(View.GONE);
		} else {
			searchEdit.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			searchView.setVisibility(View.VISIBLE);
			timesLayout.setVisibility(View.VISIBLE);
			conditionsLayout.setVisibility(View.VISIBLE);
			hintView1.setVisibility(View.VISIBLE);
			hintView2.setVisibility(View.VISIBLE);
		}
	}
	
	final void loadReimburseList() {
		hideSoftInput(listView);
		// When checkNetwork returns true, the method returns before it touches the views or sends
		// anything.
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		noDataLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		
		// Each stored condition becomes one object in its array. For example, two type 1 rows with
		// scid a and b give [{"deptId":"a"},{"deptId":"b"}], and no rows give "[]".
		JSONArray deptArray = new JSONArray();
		JSONArray userArray = new JSONArray();
		JSONArray statusArray = new JSONArray();
		
		try {
			RecordSet departmentConditions = AppDataDao.querySmartConditionsByType("1");
			for (int i = 0; i < departmentConditions.getCount(); i++) {
				JSONObject obj = new JSONObject();
				obj.put("deptId", 
						departmentConditions.getString(i,
						"scid"));
				deptArray.put(obj);
			}

			RecordSet userConditions = AppDataDao.querySmartConditionsByType("2");
			for (int i = 0; i < userConditions.getCount(); i++) {
				JSONObject obj = new JSONObject();
				obj.put("userId", 
						userConditions.getString(i, 
						"scid"));
				userArray.put(obj);
			}

			RecordSet statusConditions = AppDataDao.querySmartConditionsByType("3");
			for (int i = 0; i < statusConditions.getCount(); i++) {
				JSONObject obj = new JSONObject();
				obj.put("status", 
						statusConditions.getString(i, 
						"scid"));
				statusArray.put(obj);
			}
			
		} catch (JSONException e) {
			// A JSONException only prints its stack trace; the arrays are still sent with whatever
			// they held when it was thrown.
			e.printStackTrace();
		}
		Map <String,String > params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("pageNumber", String.valueOf(pageNumber));
		params.put("searchWord", searchWord);
		params.put("beginDate", beginDate);
		params.put("endDate", endDate);
		params.put("deptIdJson", deptArray.toString());
		params.put("userIdJson", userArray.toString());
		params.put("statusJson", statusArray.toString());
		params.put("token", token);
		// The token is left out of the logged parameters
		Map <String,String > logParams = new HashMap<String, String>(params);
		logParams.remove("token");
		Log.d("应用公文请求参数", logParams.toString());
		// The indicator is shown before the request is queued. The answer arrives later on
		// listResponseListener or listErrorListener.
		showLoading(getResources().getString(
				R.string.loading_info), true);
		FormPostRequest fpr=new FormPostRequest(ApiUrls.docQueryMyDidTaskUrl,listResponseListener, listErrorListener, params);
		fpr.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(fpr);
		
	}
	
	protected void initFilterPopup() {
		View filterView = inflater.inflate(R.layout.option_time, null);
		beginTimeView = (TextView) filterView.findViewById(R.id.txtv_begintime);
		beginTimeView.setOnClickListener(startDateClickListener);
		endTimeView = (TextView) filterView.findViewById(R.id.txtv_endtime);
		endTimeView.setOnClickListener(endDateClickListener);
		clearButton = (Button) filterView.findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(clearDatesClickListener);
		okButton = (Button) filterView.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(confirmDatesClickListener);
		
		// The popup size comes from the option_time dimension resources. The transparent
		// background drawable allows outside touches to dismiss the popup once setOutsideTouchable
		// is on.
		filterWindow = new PopupWindow(filterView, getResources().getDimensionPixelSize(R.dimen.option_time_wsize), 
				getResources().getDimensionPixelSize(R.dimen.option_time_hsize));
		filterWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	/**
	 * Only v is used; the offsets and position do not affect placement. The popup becomes
	 * focusable, can be dismissed by outside touches, and drops down under v.
	 */
	public void showFilter(View v, int xOfPosition, int yOfPosition, int position) {
		filterWindow.setFocusable(true);
		filterWindow.setOutsideTouchable(true);
		filterWindow.update();

		filterWindow.showAsDropDown(v);
	}
	
	@Override
	public void initViews()
	{
		super.initViews();
		// The inflater must be set here because initFilterPopup, which runs after initViews in
		// onCreate, uses it.
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		pageNumber=1;
		listView=(XListView)findViewById(R.id.listv_reimburse);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(pullRefreshListener);
		listView.setOnItemClickListener(itemClickListener);
		menuLayout=(LinearLayout)findViewById(R.id.ll_memu);
		searchView=(TextView)findViewById(R.id.txtv_search);
		conditionView=(TextView)findViewById(R.id.txtv_tiaojian);
		timesView=(TextView)findViewById(R.id.txtv_times);
		timesButton=(ImageButton)findViewById(R.id.imgbtn_times);
		conditionView.setOnClickListener(conditionsClickListener);
		timesView.setOnClickListener(this.datePopupClickListener);
		timesButton.setOnClickListener(this.datePopupClickListener);
		
		searchIcon=(ImageView)findViewById(R.id.imgv_search);
		searchEdit=(ClearEditText)findViewById(R.id.edt_search);
		searchButton=(Button)findViewById(R.id.btn_search);
		hintView1=(TextView)findViewById(R.id.txtv_mgtop);
		hintView2=(TextView)findViewById(R.id.txtv_mgtop1);
		
		timesLayout=(RelativeLayout)findViewById(R.id.rll_times);
		conditionsLayout=(RelativeLayout)findViewById(R.id.rll_conditions);
		searchIcon.setOnClickListener(clearSearchClickListener);
		searchView.setOnClickListener(clearSearchClickListener);
		searchButton.setOnClickListener(searchClickListener);
		
		searchEdit.addTextChangedListener(new MyDealSearchTextWatcher(this));
		
		noDataLayout=(FrameLayout)findViewById(R.id.frm_nodata);
		noDataTitle=(TextView)findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(reloadClickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101)
		{
			// For request 101, data and its extras must be non-null and carry a "Type" string, or
			// this line throws.
			String type = data.getExtras().getString("Type");
			if (type.equals("OK"))
			{
				dataOffset=0;
				searchWord="";
				beginDate="";
				endDate="";
				pageNumber=1;
				listData=null;
				listView.setAdapter(null);
				beginPosition = 0;
				// Pull-to-load is enabled again because paging restarts at page 1.
				listView.setPullLoadEnable(true);
				this.loadReimburseList();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydealdocument);
		// The stored conditions are cleared before the first load, so that load finds no stored
		// dept, user or status conditions.
		AppDataDao.clearSmartConditions();
		// initViews must come before initFilterPopup, which needs the inflater, and before
		// loadReimburseList, which needs listView and noDataLayout.
		initViews();
		initFilterPopup();
		loadReimburseList();
	}
}
