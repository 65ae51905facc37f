/*
 * Lists documents from docFindAllUrl in a paged pull-to-refresh list with a keyword search bar, a
 * date-range popup and saved filter conditions. loadDocuments reads conditions of types "1", "2"
 * and "3" from the local smart-conditions table and packs them as JSON arrays. It sends them in a
 * form POST together with searchWord, beginDate, endDate and pageNumber, and the response and
 * error listeners held in fields handle the reply. onCreate clears the conditions, builds the
 * views, then builds the popup (which needs the inflater set by initViews), then loads page 1. A
 * result for request 101 whose Type is "OK" resets the filters and reloads from page 1.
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
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllDocument extends BaseActivity {
	int emptyState;
	FrameLayout noDataFrame;
	TextView noDataTitle;
	JSONArray documentArray;
	/**
	 * One-based page index: set to 1 in initViews and again on reset, and sent as a string.
	 */
	int pageNumber;
	XListView documentList;

	private LayoutInflater inflater = null;
	protected PopupWindow optionPopup;
	TextView beginTimeText;
	TextView endTimeText;
	private Button clearButton;
	private Button okButton;
	LinearLayout menuLayout;
	private TextView conditionText;
	TextView timesText;
	private ImageButton timesButton;
	private ImageView searchIcon;
	private TextView searchText;
	ClearEditText searchEdit;
	Button searchButton;
	private TextView mgtopText;
	private TextView mgtop1Text;
	private RelativeLayout timesLayout;
	private RelativeLayout conditionsLayout;
	/**
	 * The search filters are sent exactly as held, so unset filters go out as empty strings.
	 */
	String searchWord = "";
	String beginDate = "";
	String endDate = "";
	int currentPosition = 0;

	int selectedPosition = 0;

	/**
	 * Every listener below is built with this activity so it can reach the package-private fields
	 * and methods declared here.
	 */
	private View.OnClickListener noDataClick = new AllDocumentRefreshClickListener(
			this);

	private View.OnClickListener searchButtonClick = new DocSearchClickListener(
			this);
	private View.OnClickListener searchIconClick = new AllDocumentClickListener(
			this);
	private View.OnClickListener timesClick = new ConditionClickListener(this);
	private View.OnClickListener conditionClick = new OpenConditionsClickListener3(
			this);

	private View.OnClickListener beginTimeClick = new DatePickerClickListener2(this);
	private View.OnClickListener endTimeClick = new DocumentDateClickListener(this);
	private View.OnClickListener clearClick = new DocumentClearListener(this);
	private View.OnClickListener okClick = new DocumentSearchListener(this);
	private XListViewListener documentListListener = new DocumentListViewListener(
			this);
	private AdapterView.OnItemClickListener documentItemClick = new ReimburseItemClickListener4(
			this);
	private Response.Listener documentResponseListener = new AllDocumentResponseListener(
			this);
	private Response.ErrorListener documentErrorListener = new DocumentErrorListener(
			this);

	/**
	 * Hides the list behind the no-data frame; loadDocuments reverses this before each request.
	 */
	void showEmpty(String message) {
		noDataFrame.setVisibility(View.VISIBLE);
		documentList.setVisibility(View.GONE);
		noDataTitle.setText(message);
	}

	/**
	 * Hides the keyboard first. Mode 0 enters search: it clears any old text, shows the edit box
	 * and button, and hides the time row, conditions row and both spacer views. Any other value
	 * restores the normal bar and hides the search controls.
	 */
	void switchSearchMode(int mode) {
		hideSoftInput(searchText);
		if (mode == 0) {
			searchEdit.setText("");
			searchButton.setText("取消");
			searchEdit.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			searchText.setVisibility(View.GONE);
			timesLayout.setVisibility(View.GONE);
			conditionsLayout.setVisibility(View.GONE);
			mgtopText.setVisibility(View.GONE);
			mgtop1Text.setVisibility(View.GONE);
		} else {
			searchEdit.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			searchText.setVisibility(View.VISIBLE);
			timesLayout.setVisibility(View.VISIBLE);
			conditionsLayout.setVisibility(View.VISIBLE);
			mgtopText.setVisibility(View.VISIBLE);
			mgtop1Text.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs only when checkNetwork() returns false. It makes the list visible again before sending,
	 * so a previous empty state does not hide new results.
	 */
	final void loadDocuments() {
		hideSoftInput(documentList);
		if (!DefaultApplication.checkNetwork()) {
			noDataFrame.setVisibility(View.GONE);
			documentList.setVisibility(View.VISIBLE);
			JSONArray deptsArray = new JSONArray();
			JSONArray usersArray = new JSONArray();
			JSONArray statusArray = new JSONArray();
			try {
				// Each condition type puts its scid under a different key: type "1" under deptId,
				// "2" under userId, "3" under status. Example: two type-1 rows give deptIdJson
				// [{"deptId":a},{"deptId":b}], and no rows give "[]".
				RecordSet deptConditions = AppDataDao
						.querySmartConditionsByType("1");
				for (int i = 0; i < deptConditions.getCount(); i++) {
					JSONObject obj = new JSONObject();
					obj.put("deptId", deptConditions.getString(i, "scid"));
					deptsArray.put(obj);
				}
				RecordSet userConditions = AppDataDao
						.querySmartConditionsByType("2");
				for (int i = 0; i < userConditions.getCount(); i++) {
					JSONObject obj = new JSONObject();
					obj.put("userId", userConditions.getString(i, "scid"));
					usersArray.put(obj);
				}
				RecordSet statusConditions = AppDataDao
						.querySmartConditionsByType("3");
				for (int i = 0; i < statusConditions.getCount(); i++) {
					JSONObject obj = new JSONObject();
					obj.put("status", statusConditions.getString(i, "scid"));
					statusArray.put(obj);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Map params = new HashMap();
			params.put("userId", userId);
			params.put("pageNumber", String.valueOf(pageNumber));
			params.put("searchWord", searchWord);
			params.put("beginDate", beginDate);
			params.put("endDate", endDate);
			params.put("deptIdJson", deptsArray.toString());
			params.put("userIdJson", usersArray.toString());
			params.put("statusJson", statusArray.toString());
			params.put("token", token);
			// the token is left out of the log
			Map logParams = new HashMap(params);
			logParams.remove("token");
			Log.d("应用公文请求参数", logParams.toString());
			showLoading(getResources().getString(
					R.string.loading_info), true);
			FormPostRequest getDataRequest = new FormPostRequest(
					ApiUrls.docFindAllUrl, documentResponseListener, documentErrorListener,
					params);
			getDataRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(getDataRequest);
		}
	}

	/**
	 * Requires inflater, so it must follow initViews. Inflates the option_time layout, wires the
	 * begin-time, end-time, clear and OK controls, and sizes the popup from dimension resources.
	 * The popup is only built here, not shown.
	 */
	protected void initPopup() {
		View layout = inflater.inflate(R.layout.option_time, null);
		beginTimeText = ((TextView) layout.findViewById(R.id.txtv_begintime));
		beginTimeText.setOnClickListener(this.beginTimeClick);
		endTimeText = ((TextView) layout.findViewById(R.id.txtv_endtime));
		endTimeText.setOnClickListener(this.endTimeClick);
		clearButton = ((Button) layout.findViewById(R.id.btn_clear));
		clearButton.setOnClickListener(this.clearClick);
		okButton = ((Button) layout.findViewById(R.id.btn_ok));
		okButton.setOnClickListener(this.okClick);
		int popupWidth = getResources().getDimensionPixelSize(
				R.dimen.option_time_wsize);
		int popupHeight = getResources().getDimensionPixelSize(
				R.dimen.option_time_hsize);
		this.optionPopup = new PopupWindow(layout, popupWidth, popupHeight);
		// A non-null background is what PopupWindow needs on older Android releases for the
		// outside touches enabled in showPopup to dismiss it.
		this.optionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Makes the popup focusable and dismissable by outside touches, applies those flags with
	 * update(), then shows it anchored below v.
	 */
	public void showPopup(View v, int w, int h, int x) {
		this.optionPopup.setFocusable(true);
		this.optionPopup.setOutsideTouchable(true);

		this.optionPopup.update();
		this.optionPopup.showAsDropDown(v);
	}

	/**
	 * The inflater is fetched by the "layout_inflater" service name, which is the value of
	 * Context.LAYOUT_INFLATER_SERVICE. pageNumber starts at 1 before the first load. Both pull
	 * gestures are enabled and reported to documentListListener.
	 */
	@Override
	public void initViews() {
		super.initViews();
		this.inflater = ((LayoutInflater) getSystemService("layout_inflater"));
		this.pageNumber = 1;
		documentList = ((XListView) findViewById(R.id.listv_reimburse));
		documentList.setPullLoadEnable(true);
		documentList.setPullRefreshEnable(true);
		documentList.setXListViewListener(this.documentListListener);
		documentList.setOnItemClickListener(this.documentItemClick);

		menuLayout = ((LinearLayout) findViewById(R.id.ll_memu));
		searchText = ((TextView) findViewById(R.id.txtv_search));
		conditionText = ((TextView) findViewById(R.id.txtv_tiaojian));
		timesText = ((TextView) findViewById(R.id.txtv_times));
		timesButton = ((ImageButton) findViewById(R.id.imgbtn_times));
		conditionText.setOnClickListener(this.conditionClick);
		// The times text and its image button share one listener, so either opens the same action.
		timesText.setOnClickListener(this.timesClick);
		timesButton.setOnClickListener(this.timesClick);
		searchIcon = ((ImageView) findViewById(R.id.imgv_search));
		searchEdit = ((ClearEditText) findViewById(R.id.edt_search));
		searchButton = ((Button) findViewById(R.id.btn_search));
		mgtopText = ((TextView) findViewById(R.id.txtv_mgtop));
		mgtop1Text = ((TextView) findViewById(R.id.txtv_mgtop1));
		timesLayout = ((RelativeLayout) findViewById(R.id.rll_times));
		conditionsLayout = ((RelativeLayout) findViewById(R.id.rll_conditions));
		searchIcon.setOnClickListener(this.searchIconClick);
		// The search icon and the search text share one listener.
		searchText.setOnClickListener(this.searchIconClick);
		searchButton.setOnClickListener(this.searchButtonClick);
		searchEdit.addTextChangedListener(new DocumentSearchWatcher(this));

		// The no-data frame starts hidden; tapping it runs noDataClick.
		noDataFrame = ((FrameLayout) findViewById(R.id.frm_nodata));
		noDataTitle = ((TextView) findViewById(R.id.txtv_nodataTitle));
		noDataFrame.setVisibility(View.GONE);
		noDataFrame.setOnClickListener(this.noDataClick);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydealdocument);
		// Clearing the saved conditions first means the initial request sends empty condition
		// arrays.
		AppDataDao.clearSmartConditions();
		initViews();
		initPopup();
		loadDocuments();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 101 is handled, and its Type extra is read straight from the returned data.
		if (requestCode == 101) {
			Bundle bundle = data.getExtras();
			String optionType = bundle.getString("Type");
			// Any Type other than "OK" leaves the list and all filters unchanged.
			if (optionType.equals("OK")) {
				emptyState = 0;
				searchWord = "";
				beginDate = "";
				endDate = "";
				pageNumber = 1;
				// Dropping the array and adapter discards the old pages, and
				// setPullLoadEnable(true) restores load-more for the new sequence. Smart
				// conditions are not cleared here; loadDocuments re-reads whatever the table now
				// holds.
				documentArray = null;
				documentList.setAdapter(null);
				currentPosition = 0;
				documentList.setPullLoadEnable(true);
				loadDocuments();
			}
		}
	}
}
