/*
 * Shows a paged, pull-to-refresh list of approval records fetched from one of four server queries
 * chosen by tabIndex, with search, date-range and saved-condition filters. onCreate clears the
 * saved conditions in AppDataDao, binds views, builds the condition popup (which clicks its first
 * entry) and then the date popup. loadData turns the filter fields and saved conditions into form
 * parameters and posts them on the shared requestQueue, with results going to responseListener or
 * errorListener. resetList and onActivityResult clear the filter and paging fields before calling
 * loadData again, so every reload of a changed view starts at page 1.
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

import com.android.volley.Response;
import com.component.ClearEditText;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApprovedDetail extends BaseActivity {
	FrameLayout noDataLayout;
	TextView noDataTitleText;
	int noMoreFlag;
	int pageOffset;
	TextView titleView;
	PopupWindow conditionPopup;
	protected PopupWindow timePopup;
	XListView listView;
	LinearLayout menuLayout;
	private ImageView searchIcon;
	ClearEditText searchEdit;
	private TextView searchText;
	private TextView conditionsText;
	TextView timesText;
	private ImageButton timesButton;
	private TextView topTextOne;
	private TextView topTextTwo;
	private ImageButton reportButton;
	Button searchButton;
	private RelativeLayout conditionsLayout;
	private RelativeLayout timesLayout;
	private TextView myDealText;
	private TextView myHandText;
	private TextView llevelText;
	private TextView allText;
	private RelativeLayout llevelLayout;
	private RelativeLayout allLayout;

	private LayoutInflater inflater = null;
	/**
	 * Chooses the URL in loadData: 0 queryMyDidTaskUrl, 1 queryMyTaskUrl, 2 querySubuserTaskUrl, 3
	 * queryAllTaskUrl. Any other value leaves the URL as the empty string.
	 */
	int tabIndex = 0;
	/**
	 * These three filters are sent on every request; they are empty strings until set and after
	 * each reset.
	 */
	String formName = "";
	String beginDate = "";
	String endDate = "";
	/**
	 * Page number sent with each request. It starts at 1 and every reset puts it back to 1.
	 */
	int pageNumber = 1;
	int resultCount = 0;
	/**
	 * Null after each reset, at the same point the list adapter is cleared.
	 */
	JSONArray loadedItems = null;

	TextView beginTimeText;
	TextView endTimeText;
	private Button clearButton;
	private Button okButton;

	private View.OnClickListener noDataClickListener = new ApprovedDetailRetryListener(this);
	private View.OnClickListener myDealClickListener = new ApprovedDetailApprovedByMeListener(this);
	private View.OnClickListener myHandClickListener = new ApprovedDetailSubmittedByMeListener(this);
	private View.OnClickListener llevelClickListener = new ApprovedDetailSubordinateListener(this);
	private View.OnClickListener allClickListener = new ApprovedDetailAllListener(this);
	private View.OnClickListener titleClickListener = new ApprovedDetailMenuToggleListener(this);
	private View.OnClickListener searchButtonClickListener = new ApprovedDetailSearchListener(this);
	private View.OnClickListener searchClickListener = new ApprovedDetailClearSearchListener(this);
	private Response.Listener responseListener = new ApprovedDetailResponseListener(this);
	private Response.ErrorListener errorListener = new ApprovedDetailErrorListener(this);
	private View.OnClickListener timesClickListener = new ApprovedDetailDateMenuListener(this);
	private View.OnClickListener beginTimeClickListener = new ApprovedDetailStartDateListener(this);
	private View.OnClickListener endTimeClickListener = new ApprovedDetailEndDateListener(this);
	private View.OnClickListener clearTimeClickListener = new ApprovedDetailClearDatesListener(this);
	private View.OnClickListener okTimeClickListener = new ApprovedDetailSearchDatesListener(this);
	private View.OnClickListener conditionsClickListener = new ApprovedDetailConditionsListener(this);
	private XListViewListener refreshListener = new ApprovedDetailRefreshListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ApprovedDetailItemClickListener(this);
	private View.OnClickListener backClickListener = new ApprovedDetailCloseListener(this);
	private View.OnClickListener extraClickListener = new ApprovedDetailNoOpListener(this);

	/**
	 * Returns to page 1 with every filter cleared, including the saved smart conditions, closes
	 * the condition popup, sets the title and reloads. Unlike onActivityResult, it leaves
	 * resultCount unchanged.
	 */
	void resetList(String title) {
		AppDataDao.clearSmartConditions();
		formName = "";
		this.beginDate = "";
		this.endDate = "";
		pageOffset = 0;
		this.pageNumber = 1;
		this.loadedItems = null;
		// Removing the adapter clears the old rows at once, so they are not shown under the new
		// title while loading.
		this.listView.setAdapter(null);
		// Re-enabled because a new query may have more pages even if the previous one ran out.
		this.listView.setPullLoadEnable(true);
		this.conditionPopup.dismiss();
		this.titleView.setText(title);
		loadData();
	}

	/**
	 * Mode 0 enters search: it clears the edit box, shows it with a cancel button, and hides the
	 * date, condition and top texts. Any other mode restores the normal bar. The soft keyboard is
	 * hidden in both cases.
	 */
	void setSearchMode(int mode) {
		hideSoftInput(this.searchText);
		if (mode == 0) {
			this.searchEdit.setText("");
			this.searchButton.setText("取消");
			this.searchEdit.setVisibility(View.VISIBLE);
			this.searchButton.setVisibility(View.VISIBLE);
			this.searchText.setVisibility(View.GONE);
			this.timesLayout.setVisibility(View.GONE);
			this.conditionsLayout.setVisibility(View.GONE);
			this.topTextOne.setVisibility(View.GONE);
			this.topTextTwo.setVisibility(View.GONE);
		} else {
			this.searchEdit.setVisibility(View.GONE);
			this.searchButton.setVisibility(View.GONE);
			this.searchText.setVisibility(View.VISIBLE);

			this.timesLayout.setVisibility(View.VISIBLE);
			this.conditionsLayout.setVisibility(View.VISIBLE);
			this.topTextOne.setVisibility(View.VISIBLE);
			this.topTextTwo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Requires initConditionPopup to have run first. It centers the popup through
	 * DefaultApplication, and update() applies the focus and outside-touch flags to the shown
	 * window.
	 */
	final void showConditionPopup(View view, int xoff, int yoff, int gravity) {
		DefaultApplication.showPopupCentered(this, view, this.conditionPopup);
		this.conditionPopup.setFocusable(true);
		this.conditionPopup.setOutsideTouchable(true);
		this.conditionPopup.update();
	}

	/**
	 * Swaps the list for the no-data panel and shows the given message; tapping the panel runs
	 * noDataClickListener, set in initViews.
	 */
	final void showNoData(String content) {
		this.noDataLayout.setVisibility(View.VISIBLE);
		this.listView.setVisibility(View.GONE);
		this.noDataTitleText.setText(content);
	}

	/**
	 * Builds the condition menu from popu_processdetail with four entries. The subordinate row
	 * shows when isLeader is "1", and the all row when isLookAll is "1". The height is
	 * process_hsize with both rows, hsizeb with one and hsize2b with none.
	 */
	private void initConditionPopup() {
		View view = this.inflater.inflate(R.layout.popu_processdetail, null);

		this.myDealText = (TextView) view.findViewById(R.id.txtv_approved_mydeal);
		this.myDealText.setOnClickListener(this.myDealClickListener);
		this.myHandText = (TextView) view.findViewById(R.id.txtv_approved_myhand);
		this.myHandText.setOnClickListener(this.myHandClickListener);
		this.llevelText = (TextView) view.findViewById(R.id.txtv_approved_llevel);
		this.llevelText.setOnClickListener(this.llevelClickListener);
		this.allText = (TextView) view.findViewById(R.id.txtv_approved_all);
		this.allText.setOnClickListener(this.allClickListener);

		this.llevelLayout = ((RelativeLayout) view.findViewById(R.id.rll_approved_llevel));
		this.allLayout = ((RelativeLayout) view.findViewById(R.id.rll_approved_all));

		String isLeader = DefaultApplication.readString("User_Power", "isLeader");
		String isLookAll = DefaultApplication.readString("User_Power", "isLookAll");
		if (isLeader.equals("1")) {
			this.llevelLayout.setVisibility(View.VISIBLE);
			if (isLookAll.equals("1")) {
				this.allLayout.setVisibility(View.VISIBLE);
				this.conditionPopup = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.option_process_wsize), getResources().getDimensionPixelSize(R.dimen.option_process_hsize));
			} else {
				this.allLayout.setVisibility(View.GONE);
				this.conditionPopup = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.option_process_wsize), getResources().getDimensionPixelSize(R.dimen.option_process_hsizeb));
			}
		} else {
			this.llevelLayout.setVisibility(View.GONE);
			if (isLookAll.equals("1")) {
				this.allLayout.setVisibility(View.VISIBLE);
				this.conditionPopup = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.option_process_wsize), getResources().getDimensionPixelSize(R.dimen.option_process_hsizeb));
			} else {
				this.allLayout.setVisibility(View.GONE);
				this.conditionPopup = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.option_process_wsize), getResources().getDimensionPixelSize(R.dimen.option_process_hsize2b));
			}
		}
		this.conditionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Clicks the first entry immediately, so a condition choice is applied before
		// initTimePopup runs.
		this.myDealText.performClick();
	}

	/**
	 * Picks the query URL from tabIndex. Inside the branch below, it makes the list visible
	 * instead of the no-data panel, turns the saved conditions into JSON arrays, and posts a form
	 * request with the filter fields.
	 */
	final void loadData() {
		String requestUrl = "";
		if (this.tabIndex == 0) {
			requestUrl = ApiUrls.queryMyDidTaskUrl;
		} else if (this.tabIndex == 1) {
			requestUrl = ApiUrls.queryMyTaskUrl;
		} else if (this.tabIndex == 2) {
			requestUrl = ApiUrls.querySubuserTaskUrl;
		} else if (this.tabIndex == 3) {
			requestUrl = ApiUrls.queryAllTaskUrl;
		}
		if (!DefaultApplication.checkNetwork()) {
			this.listView.setVisibility(View.VISIBLE);
			this.noDataLayout.setVisibility(View.GONE);
			// Each array holds one object per saved condition. An array with no saved rows is
			// still sent, as "[]".
			JSONArray deptIdJson = new JSONArray();
			JSONArray userIdJson = new JSONArray();
			JSONArray statusJson = new JSONArray();
			JSONArray typeJson = new JSONArray();
			JSONArray apprUserJson = new JSONArray();
			// Saved search conditions, one query per condition type
			try {
				// Types 1 to 5 fill deptIdJson, userIdJson, statusJson, typeJson and apprUserJson
				// in that order. Types 2 and 5 both use the key userId but go into separate
				// arrays. Example: two type-1 rows with scid a and b give
				// [{"deptId":a},{"deptId":b}].
				RecordSet smartConditions = AppDataDao.querySmartConditionsByType("1");
				for (int i = 0; i < smartConditions.getCount(); i++) {
					JSONObject conditionsJson = new JSONObject();
					conditionsJson.put("deptId", smartConditions.getString(i, "scid"));
					deptIdJson.put(conditionsJson);
				}
				smartConditions = AppDataDao.querySmartConditionsByType("2");
				for (int i = 0; i < smartConditions.getCount(); i++) {
					JSONObject conditionsJson = new JSONObject();
					conditionsJson.put("userId", smartConditions.getString(i, "scid"));
					userIdJson.put(conditionsJson);
				}
				smartConditions = AppDataDao.querySmartConditionsByType("3");
				for (int i = 0; i < smartConditions.getCount(); i++) {
					JSONObject conditionsJson = new JSONObject();
					conditionsJson.put("status", smartConditions.getString(i, "scid"));
					statusJson.put(conditionsJson);
				}
				smartConditions = AppDataDao.querySmartConditionsByType("4");
				for (int i = 0; i < smartConditions.getCount(); i++) {
					JSONObject conditionsJson = new JSONObject();
					conditionsJson.put("type", smartConditions.getString(i, "scid"));
					typeJson.put(conditionsJson);
				}
				smartConditions = AppDataDao.querySmartConditionsByType("5");
				for (int i = 0; i < smartConditions.getCount(); i++) {
					JSONObject conditionsJson = new JSONObject();
					conditionsJson.put("userId", smartConditions.getString(i, "scid"));
					apprUserJson.put(conditionsJson);
				}
			} catch (JSONException e) {
				// A JSON error ends the filling at that point, but the arrays built so far are
				// still sent.
				e.printStackTrace();
			}
			Map params = new HashMap();
			params.put("userId", this.userId);
			params.put("beginDate", this.beginDate);
			params.put("endDate", this.endDate);
			params.put("formName", this.formName);
			params.put("pageNumber", String.valueOf(this.pageNumber));
			params.put("deptIdJson", deptIdJson.toString());
			params.put("userIdJson", userIdJson.toString());
			params.put("statusJson", statusJson.toString());
			params.put("typeJson", typeJson.toString());
			params.put("apprUserJson", apprUserJson.toString());
			Log.d("请求参数 ：", params.toString());
			// The token is added after the log call, so it never appears in the logged parameters.
			params.put("token", this.token);

			showLoading(getResources().getString(R.string.loading_info), false);
			FormPostRequest request = new FormPostRequest(requestUrl, this.responseListener, this.errorListener, params);
			// Uses the app-wide retry policy instead of Volley's default.
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * Builds the date-range popup with begin and end date fields and clear and OK buttons. Its
	 * size comes from fixed dimensions, not from the user flags.
	 */
	protected void initTimePopup() {
		View view = this.inflater.inflate(R.layout.option_time, null);
		this.beginTimeText = (TextView) view.findViewById(R.id.txtv_begintime);
		this.beginTimeText.setOnClickListener(this.beginTimeClickListener);
		this.endTimeText = (TextView) view.findViewById(R.id.txtv_endtime);
		this.endTimeText.setOnClickListener(this.endTimeClickListener);

		this.clearButton = ((Button) view.findViewById(R.id.btn_clear));
		this.clearButton.setOnClickListener(this.clearTimeClickListener);
		this.okButton = ((Button) view.findViewById(R.id.btn_ok));
		this.okButton.setOnClickListener(this.okTimeClickListener);

		this.timePopup = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.option_time_wsize), getResources().getDimensionPixelSize(R.dimen.option_time_hsize));
		this.timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Unlike the condition popup, this one drops down under the anchor view. The flags are set
	 * before showAsDropDown, so they are in force when it opens.
	 */
	public void showTimePopup(View view, int xoff, int yoff, int gravity) {
		this.timePopup.setFocusable(true);
		this.timePopup.setOutsideTouchable(true);
		this.timePopup.update();
		this.timePopup.showAsDropDown(view);
	}

	@Override
	public void initViews() {
		super.initViews();
		this.inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));

		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(this.backClickListener);

		this.listView = (XListView) findViewById(R.id.listv_approveddetail);
		// Pull-to-load and pull-to-refresh both report to refreshListener.
		this.listView.setPullLoadEnable(true);
		this.listView.setPullRefreshEnable(true);
		this.listView.setXListViewListener(this.refreshListener);
		this.listView.setOnItemClickListener(this.itemClickListener);

		this.menuLayout = ((LinearLayout) findViewById(R.id.ll_memu));
		this.searchText = ((TextView) findViewById(R.id.txtv_search));
		this.conditionsText = ((TextView) findViewById(R.id.txtv_tiaojian));
		this.timesText = ((TextView) findViewById(R.id.txtv_times));
		this.timesButton = ((ImageButton) findViewById(R.id.imgbtn_times));

		this.conditionsText.setOnClickListener(this.conditionsClickListener);
		this.timesText.setOnClickListener(this.timesClickListener);
		// The date label and its image button share one listener.
		this.timesButton.setOnClickListener(this.timesClickListener);

		this.searchIcon = ((ImageView) findViewById(R.id.imgv_search));
		this.searchEdit = ((ClearEditText) findViewById(R.id.edt_search));
		this.searchButton = ((Button) findViewById(R.id.btn_search));
		this.topTextOne = ((TextView) findViewById(R.id.txtv_mgtop));
		this.topTextTwo = ((TextView) findViewById(R.id.txtv_mgtop1));
		this.timesLayout = ((RelativeLayout) findViewById(R.id.rll_times));
		this.conditionsLayout = ((RelativeLayout) findViewById(R.id.rll_conditions));

		// The search icon and search label share searchClickListener; the button inside the search
		// bar has its own listener.
		this.searchIcon.setOnClickListener(this.searchClickListener);
		this.searchText.setOnClickListener(this.searchClickListener);
		this.searchButton.setOnClickListener(this.searchButtonClickListener);
		this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		this.titleView = ((TextView) findViewById(R.id.txtv_maintitle));
		this.titleView.setOnClickListener(this.titleClickListener);
		this.reportButton = ((ImageButton) findViewById(R.id.imgbtn_report));
		this.reportButton.setOnClickListener(this.titleClickListener);
		this.noDataLayout = ((FrameLayout) findViewById(R.id.frm_nodata));
		this.noDataTitleText = ((TextView) findViewById(R.id.txtv_nodataTitle));
		// The no-data panel starts hidden and is shown only through showNoData.
		this.noDataLayout.setVisibility(View.GONE);
		this.noDataLayout.setOnClickListener(this.noDataClickListener);
	}

	@Override
	protected void onActivityResult(int requestcode, int resultCode, Intent data) {
		super.onActivityResult(requestcode, resultCode, data);
		// The data null check comes first, so the extras are read only when a result intent was
		// returned.
		if ((requestcode == 101) && (data != null) && (data.getExtras().getString("Type").equals("OK"))) {
			this.pageOffset = 0;
			this.formName = "";
			this.beginDate = "";
			this.endDate = "";
			this.pageNumber = 1;
			this.loadedItems = null;
			this.listView.setAdapter(null);
			this.resultCount = 0;
			this.listView.setPullLoadEnable(true);
			loadData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approveddetail);
		// Clears the conditions before the popups are built, so the first load triggered by
		// initConditionPopup's click reads no saved conditions.
		AppDataDao.clearSmartConditions();
		// initViews must come first because both popup builders use the inflater it sets.
		initViews();
		initConditionPopup();
		initTimePopup();
	}
}
