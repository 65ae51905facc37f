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

import com.android.volley.Response;
import com.component.ClearEditText;
import com.db.RecordSet;
import com.qcremote.DefaultApplication;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All claims of the company (ApplyReimburse > 所有报销 > 明细): a paged list with keyword search, a
 * date-range popup and the smart conditions of Conditions_Reimburse. Built like LLReimburse. The
 * statistics chart opens it with openType 0 and the dates of the month tapped, keeping the
 * conditions the chart stored; the detail button opens it with openType 1 and clears them.
 */
public class AllReimburse extends BaseActivity {
	XListView listView;
	LinearLayout menuLayout;
	TextView timeText;
	ClearEditText searchEdit;
	Button searchButton;
	private TextView searchText;
	private RelativeLayout timesLayout;
	private RelativeLayout conditionsLayout;
	private TextView mgtopText;
	private TextView mgtopText1;
	private FrameLayout noDataLayout;
	private TextView noDataTitle;
	protected PopupWindow optionPopup;
	TextView beginTimeText;
	TextView endTimeText;

	/** The rows loaded so far; null before the first page */
	JSONArray dataArray;
	int pageNumber = 1;
	/** The row shown again once a later page is appended */
	int itemCount;
	/** The page a refresh goes back to when it brings nothing new */
	int refreshCount;
	/** 1 once the server had no claims, so a tap on the empty panel does not reload */
	int emptyFlag;
	int loadState;
	String searchWord = "";
	String beginDate = "";
	String endDate = "";

	private View.OnClickListener noDataClickListener = new ReimburseRefreshListener2(this);
	private View.OnClickListener searchClickListener = new ReimburseSearchListener(this);
	private View.OnClickListener searchTypeClickListener = new ReimburseClearListener(this);
	private View.OnClickListener timesClickListener = new ReimburseFilterListener(this);
	private View.OnClickListener conditionClickListener = new ReimburseConditionsClickListener(this);
	private View.OnClickListener beginTimeClickListener = new ReimburseStartDateClickListener2(this);
	private View.OnClickListener endTimeClickListener = new ReimburseEndDateClickListener2(this);
	private View.OnClickListener clearTimeClickListener = new ReimburseClearDatesClickListener(this);
	private View.OnClickListener okTimeClickListener = new ReimburseQueryClickListener(this);
	private XListViewListener refreshListener = new ReimburseLoadListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ReimburseItemClickListener5(this);
	private Response.Listener responseListener = new ReimburseResponseListener(this);
	private Response.ErrorListener errorListener = new ReimburseErrorListener(this);

	/** Shows the empty panel with the message in place of the list */
	static void showEmptyMessage(AllReimburse owner, String message) {
		owner.noDataLayout.setVisibility(View.VISIBLE);
		owner.listView.setVisibility(View.GONE);
		owner.noDataTitle.setText(message);
	}

	/** 0 opens the search box, 1 goes back to the time and condition bar */
	static void updateSearchMode(AllReimburse owner, int mode) {
		owner.hideSoftInput(owner.searchText);
		if (mode == 0) {
			owner.searchEdit.setText("");
			owner.searchButton.setText("搜索");
			owner.searchEdit.setVisibility(View.VISIBLE);
			owner.searchButton.setVisibility(View.VISIBLE);
			owner.searchText.setVisibility(View.GONE);
			owner.timesLayout.setVisibility(View.GONE);
			owner.conditionsLayout.setVisibility(View.GONE);
			owner.mgtopText.setVisibility(View.GONE);
			owner.mgtopText1.setVisibility(View.GONE);
		} else {
			owner.searchEdit.setVisibility(View.GONE);
			owner.searchButton.setVisibility(View.GONE);
			owner.searchText.setVisibility(View.VISIBLE);
			owner.timesLayout.setVisibility(View.VISIBLE);
			owner.conditionsLayout.setVisibility(View.VISIBLE);
			owner.mgtopText.setVisibility(View.VISIBLE);
			owner.mgtopText1.setVisibility(View.VISIBLE);
		}
	}

	/** Asks for the page pageNumber of all claims with the keyword, dates and stored conditions */
	final void requestReimburseList() {
		hideSoftInput(listView);
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		noDataLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("pageNumber", String.valueOf(pageNumber));
		params.put("searchWord", searchWord);
		params.put("beginDate", beginDate);
		params.put("endDate", endDate);
		params.put("deptIdJson", conditions("1", "deptId"));
		params.put("userIdJson", conditions("2", "userId"));
		params.put("statusJson", conditions("3", "status"));
		params.put("typeJson", conditions("4", "type"));
		params.put("token", token);
		Map<String, String> logParams = new HashMap<String, String>(params);
		logParams.remove("token");
		Log.d("所有报销请求参数", logParams.toString());
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest request = new FormPostRequest(ApiUrls.findAllDetailUrl, responseListener, errorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	/** The stored smart conditions of the type, as a JSON array of {key: id} */
	private String conditions(String type, String key) {
		JSONArray array = new JSONArray();
		RecordSet rs = AppDataDao.querySmartConditionsByType(type);
		try {
			for (int i = 0; i < rs.getCount(); i++) {
				array.put(new JSONObject().put(key, rs.getString(i, "scid")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array.toString();
	}

	/** Drops the date popup below the anchor */
	void showTimePopup(View anchor, int xoff, int yoff, int gravity) {
		optionPopup.setFocusable(true);
		optionPopup.setOutsideTouchable(true);
		optionPopup.update();
		optionPopup.showAsDropDown(anchor);
	}

	private void initPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.option_time, null);
		beginTimeText = (TextView) view.findViewById(R.id.txtv_begintime);
		beginTimeText.setOnClickListener(beginTimeClickListener);
		endTimeText = (TextView) view.findViewById(R.id.txtv_endtime);
		endTimeText.setOnClickListener(endTimeClickListener);
		((Button) view.findViewById(R.id.btn_clear)).setOnClickListener(clearTimeClickListener);
		((Button) view.findViewById(R.id.btn_ok)).setOnClickListener(okTimeClickListener);
		optionPopup = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.option_time_wsize),
				getResources().getDimensionPixelSize(R.dimen.option_time_hsize));
		optionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void initViews() {
		super.initViews();
		listView = (XListView) findViewById(R.id.listv_reimburse);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
		menuLayout = (LinearLayout) findViewById(R.id.ll_memu);
		searchText = (TextView) findViewById(R.id.txtv_search);
		TextView conditionText = (TextView) findViewById(R.id.txtv_tiaojian);
		conditionText.setOnClickListener(conditionClickListener);
		timeText = (TextView) findViewById(R.id.txtv_times);
		timeText.setOnClickListener(timesClickListener);
		((ImageButton) findViewById(R.id.imgbtn_times)).setOnClickListener(timesClickListener);
		ImageView searchIcon = (ImageView) findViewById(R.id.imgv_search);
		searchEdit = (ClearEditText) findViewById(R.id.edt_search);
		searchButton = (Button) findViewById(R.id.btn_search);
		mgtopText = (TextView) findViewById(R.id.txtv_mgtop);
		mgtopText1 = (TextView) findViewById(R.id.txtv_mgtop1);
		timesLayout = (RelativeLayout) findViewById(R.id.rll_times);
		conditionsLayout = (RelativeLayout) findViewById(R.id.rll_conditions);
		searchIcon.setOnClickListener(searchTypeClickListener);
		searchText.setOnClickListener(searchTypeClickListener);
		searchButton.setOnClickListener(searchClickListener);
		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(noDataClickListener);
	}

	/** Result 101 with Type "OK" (conditions chosen) reloads from page 1 without keyword or dates */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101 && "OK".equals(data.getExtras().getString("Type"))) {
			searchWord = "";
			beginDate = "";
			endDate = "";
			pageNumber = 1;
			itemCount = 0;
			emptyFlag = 0;
			dataArray = null;
			listView.setAdapter(null);
			listView.setPullLoadEnable(true);
			requestReimburseList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myreimburse);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			beginDate = extras.getString("beginDate", "");
			endDate = extras.getString("endDate", "");
		}
		if (extras == null || extras.getInt("openType", 1) != 0) {
			AppDataDao.clearSmartConditions();
		}
		initViews();
		initPopup();
		requestReimburseList();
	}
}
