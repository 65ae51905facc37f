/*
 * Lists tasks in pages from one of four endpoints chosen by taskType. The list is narrowed by a
 * search word, a begin and end date, and filter conditions read from the local AppDataDao store.
 * onCreate clears those stored conditions, builds the scope menu and the date popup, sets up the
 * views, then loads the notice count and the first page. loadTasks reads the shared fields
 * taskType, currentPage, searchWord, beginDate and endDate, which the listeners set, and posts
 * them as a form; results go to responseListener or errorListener. A request-101 result reporting
 * "ok" resets the list and paging before reloading.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.ralritor.base.MainBaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.ActivityResultCallback;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskActivity extends MainBaseActivity implements ActivityResultCallback {
	private ImageButton createTaskButton;

	XListView taskList;
	ClearEditText searchEdit;
	Button searchButton;

	TextView timesText;
	private ImageButton timesButton;

	private TextView conditionText;

	TextView beginTimeText;
	TextView endTimeText;

	private Button clearTimeButton;
	private Button okTimeButton;

	LinearLayout menuLayout;

	/**
	 * Loaded task data: set to null by initViews and again when a filter result resets the list.
	 */
	JSONArray taskJson;

	/**
	 * Page sent as currentPage: starts at 1 in initViews and goes back to 1 after a filter change.
	 */
	int currentPage;

	/**
	 * Sent as searchWord with every load; empty by default and reset to empty in initViews.
	 */
	String searchWord = "";

	protected PopupWindow timePopup;

	protected PopupWindow optionPopup3;
	/**
	 * Null until onCreate fetches the layout inflater; loadUserPhoto and buildTimeFilter inflate
	 * with it, so they must run after that.
	 */
	protected LayoutInflater inflater3 = null;

	TextView optionMyTaskText;
	TextView optionMySendTaskText;
	TextView optionLevelTaskText;
	TextView optionAllTaskText;

	private RelativeLayout levelTaskLayout;
	private RelativeLayout allTaskLayout;

	private ImageView searchIcon;
	private TextView searchText;
	private TextView topText1;
	private TextView topText2;

	private RelativeLayout timesLayout;
	private RelativeLayout conditionsLayout;

	/**
	 * Selects the endpoint in loadTasks: 0 userExecuteTaskUrl, 1 userDistributeTaskUrl, 2
	 * subTaskUrl, 3 allTaskUrl.
	 */
	int taskType = 0;
	/**
	 * Empty means unset; loadTasks fills an empty value with a default and keeps it for later
	 * loads.
	 */
	String beginDate = "";
	String endDate = "";

	/**
	 * dataCount is set back to 0 when the filter conditions change.
	 */
	int dataCount = 0, pendingCount = 0;

	/** 1 once a page came back empty: tapping the empty panel then does not load again */
	int emptyFlag = 0;
	FrameLayout noDataLayout;
	TextView noDataTitle;
	/** The user's powers: "1" adds the subordinates' and all tasks to the scope menu */
	String levelTaskFlag = DefaultApplication.readString("User_Power", "isLeader");
	/**
	 * Both power flags are field initializers, so they are read once when the activity is created
	 * and hold for its whole life.
	 */
	String allTaskFlag = DefaultApplication.readString("User_Power", "isLookAll");

	private View.OnClickListener emptyRetryListener = new RetryClickListener2(this);

	private XListViewListener xListListener = new TaskListRefreshListener(this);

	private View.OnClickListener searchIconListener = new ClearSearchClickListener2(this);

	private View.OnClickListener searchButtonListener = new SearchButtonClickListener(this);

	private View.OnClickListener timesListener = new DateFilterToggleClickListener(this);

	private View.OnClickListener conditionListener = new ConditionsClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new TaskItemClickListener2(this);

	private View.OnClickListener createTaskListener = new FilterToggleClickListener(this);

	private View.OnClickListener beginTimeListener = new DatePickClickListener2(this);

	private View.OnClickListener endTimeListener = new DateStartClickListener(this);

	private View.OnClickListener clearTimeListener = new ClearDatesClickListener(this);

	private View.OnClickListener okTimeListener = new SearchClickListener3(this);

	private View.OnClickListener myTaskListener = new StatusFilterAllClickListener(this);

	private View.OnClickListener mySendTaskListener = new StatusFilterPendingClickListener(this);

	private View.OnClickListener levelTaskListener = new StatusFilterDoneClickListener(this);

	private View.OnClickListener allTaskListener = new StatusFilterOtherClickListener(this);

	private Response.Listener responseListener = new TaskListResponseListener(this);

	Handler uiHandler = new TaskHandler(this);

	private Response.ErrorListener errorListener = new TaskListErrorListener(this);

	/**
	 * Swaps the list for the no-data panel and shows the given title; the filter-reset path in
	 * onResult swaps them back.
	 */
	void showEmptyState(String title) {
		noDataLayout.setVisibility(View.VISIBLE);
		taskList.setVisibility(View.GONE);
		noDataTitle.setText(title);
	}

	/**
	 * Type 0 opens the search bar: the field is emptied, the button reads "取消", and the date bar,
	 * condition bar and both top texts are hidden. Any other type reverses those visibilities but
	 * keeps the typed text. The soft keyboard is hidden first in both cases.
	 */
	void setSearchMode(int type) {
		hideSoftInput(searchText);
		if (type == 0) {
			searchEdit.setText("");
			searchButton.setText("取消");
			searchEdit.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			searchText.setVisibility(View.GONE);

			timesLayout.setVisibility(View.GONE);
			conditionsLayout.setVisibility(View.GONE);
			topText1.setVisibility(View.GONE);
			topText2.setVisibility(View.GONE);
		} else {
			searchEdit.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			searchText.setVisibility(View.VISIBLE);

			timesLayout.setVisibility(View.VISIBLE);
			conditionsLayout.setVisibility(View.VISIBLE);
			topText1.setVisibility(View.VISIBLE);
			topText2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Posts one page of tasks, and only when checkNetwork() returns false. Missing dates are
	 * filled in first and written back to the fields, so later loads reuse them until something
	 * sets other values.
	 */
	final void loadTasks() {
		if (!DefaultApplication.checkNetwork()) {
			// This local shadows the field and holds today's date, and both defaults are counted
			// from it. If today is day D, an empty end becomes D+1 and an empty begin becomes
			// D-31, whatever the end field holds.
			String endDate = DateUtils.formatNow("yyyy-MM-dd");
			if (this.endDate.equals("")) {
				this.endDate = DateUtils.addDays(endDate, 1, "yyyy-MM-dd");
			}
			if (this.beginDate.equals("")) {
				this.beginDate = DateUtils.addDays(endDate, -31, "yyyy-MM-dd");
			}
			String urlString = "";
			// A taskType outside 0 to 3 leaves the URL empty.
			if (taskType == 0) {
				urlString = ApiUrls.userExecuteTaskUrl;
			} else if (taskType == 1) {
				urlString = ApiUrls.userDistributeTaskUrl;
			} else if (taskType == 2) {
				urlString = ApiUrls.subTaskUrl;
			} else if (taskType == 3) {
				urlString = ApiUrls.allTaskUrl;
			}
			JSONArray filterTypeArray = new JSONArray();
			JSONArray filterArray = new JSONArray();

			// Store condition types 1 to 5 are sent as filter types 0 to 4, under the keys dept,
			// user, worktype, stand and taskStatus.
			RecordSet depts = AppDataDao.querySmartConditionsByType("1");
			RecordSet users = AppDataDao.querySmartConditionsByType("2");
			RecordSet workTypes = AppDataDao.querySmartConditionsByType("3");
			RecordSet stands = AppDataDao.querySmartConditionsByType("4");
			RecordSet status = AppDataDao.querySmartConditionsByType("5");

			try {
				// Each non-empty group adds a {"type"} entry and a matching {key: [{"id": scid},
				// ...]} entry at the same position in the two arrays, so filterTypeJson and
				// filterJson stay index-aligned. Two dept rows and one status row give types
				// ["0","4"] and filters [{"dept":[{id},{id}]},{"taskStatus":[{id}]}]. Empty groups
				// add nothing, so with no conditions both arrays are sent as "[]".
				if (depts.getCount() > 0) {
					JSONObject filterTypeObject = new JSONObject();
					filterTypeObject.put("type", "0");

					JSONObject filterObject = new JSONObject();
					JSONArray deptArray = new JSONArray();
					for (int i = 0; i < depts.getCount(); i++) {
						JSONObject deptJson = new JSONObject();
						deptJson.put("id", depts.getString(i, "scid"));
						deptArray.put(deptJson);
					}
					filterObject.put("dept", deptArray);

					filterTypeArray.put(filterTypeObject);
					filterArray.put(filterObject);
				}

				if (users.getCount() > 0) {
					JSONObject filterTypeObject = new JSONObject();
					filterTypeObject.put("type", "1");

					JSONObject filterObject = new JSONObject();
					JSONArray userArray = new JSONArray();
					for (int i = 0; i < users.getCount(); i++) {
						JSONObject userJson = new JSONObject();
						userJson.put("id", users.getString(i, "scid"));
						userArray.put(userJson);
					}
					filterObject.put("user", userArray);

					filterTypeArray.put(filterTypeObject);
					filterArray.put(filterObject);
				}

				if (workTypes.getCount() > 0) {
					JSONObject filterTypeObject = new JSONObject();
					filterTypeObject.put("type", "2");

					JSONObject filterObject = new JSONObject();
					JSONArray workTypeArray = new JSONArray();
					for (int i = 0; i < workTypes.getCount(); i++) {
						JSONObject workTypeJson = new JSONObject();
						workTypeJson.put("id", workTypes.getString(i, "scid"));
						workTypeArray.put(workTypeJson);
					}
					filterObject.put("worktype", workTypeArray);

					filterTypeArray.put(filterTypeObject);
					filterArray.put(filterObject);
				}

				if (stands.getCount() > 0) {
					JSONObject filterTypeObject = new JSONObject();
					filterTypeObject.put("type", "3");

					JSONObject filterObject = new JSONObject();
					JSONArray workTypeArray = new JSONArray();
					for (int i = 0; i < stands.getCount(); i++) {
						JSONObject workTypeJson = new JSONObject();
						workTypeJson.put("id", stands.getString(i, "scid"));
						workTypeArray.put(workTypeJson);
					}
					filterObject.put("stand", workTypeArray);

					filterTypeArray.put(filterTypeObject);
					filterArray.put(filterObject);
				}

				if (status.getCount() > 0) {
					JSONObject filterTypeObject = new JSONObject();
					filterTypeObject.put("type", "4");

					JSONObject filterObject = new JSONObject();
					JSONArray statusArray = new JSONArray();
					for (int i = 0; i < status.getCount(); i++) {
						JSONObject statusJson = new JSONObject();
						statusJson.put("id", status.getString(i, "scid"));
						statusArray.put(statusJson);
					}
					filterObject.put("taskStatus", statusArray);

					filterTypeArray.put(filterTypeObject);
					filterArray.put(filterObject);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("currentPage", String.valueOf(currentPage));

			String filterTypeJson = filterTypeArray.toString();
			String filterJson = filterArray.toString();
			params.put("searchWord", searchWord);
			params.put("filterTypeJson", filterTypeJson);
			params.put("filterJson", filterJson);
			// The dates sent are the fields, which hold the defaults filled in above unless they
			// have been set to other values.
			params.put("beginDate", beginDate);
			params.put("endDate", this.endDate);

			// logged before the token is added so it never reaches the log
			Log.d("params任务", params.toString());
			params.put("token", token);

			// The loading indicator is shown before the request is queued, and the shared retry
			// policy governs retries.
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest jsObjRequest = new FormPostRequest(urlString, this.responseListener, this.errorListener, params);
			jsObjRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jsObjRequest);
		}
	}

	/**
	 * Loads with the current paging and filter state; currentPage is not reset here.
	 */
	private void refreshTasks() {
		this.loadTasks();
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.i("TaskActivity:", "OK");
		// Request 101 returning Type "ok" means the filter conditions changed. Loaded data and the
		// row kept by load more are dropped, paging goes back to page 1 and pull-to-load is
		// enabled again before reloading.
		// The returned extras must carry "Type", since it is read without a check.
		if (requestCode == 101) {
			Bundle bdl = intent.getExtras();
			String typeString = bdl.getString("Type");
			if (typeString.equals("ok")) {
				// 筛选成功
				this.taskJson = null;
				taskList.setAdapter(null);
				currentPage = 1;
				dataCount = 0;
				noDataLayout.setVisibility(View.GONE);
				taskList.setVisibility(View.VISIBLE);
				taskList.setPullLoadEnable(true);
				this.loadTasks();
			}
		} else if (requestCode == 399) {
			this.loadNoticeCount();
		}
	}

	/**
	 * Shows the date popup built by buildTimeFilter below parent, with focus and outside touch
	 * enabled; combined with the transparent background set there, a touch outside closes it.
	 */
	public void showOptionPopup(View parent, int level, int orientation, int distance) {
		this.timePopup.setFocusable(true);
		this.timePopup.setOutsideTouchable(true);
		this.timePopup.update();
		this.timePopup.showAsDropDown(parent);
	}

	@Override
	public void initViews() {

		super.initViews();

		// Resets the list state: scope 0, no loaded data, page 1 and no search word.
		taskType = 0;
		taskJson = null;
		currentPage = 1;
		searchWord = "";

		// The title and createTaskButton share createTaskListener.
		this.mainTitle.setOnClickListener(createTaskListener);

		this.menuLayout = (LinearLayout) findViewById(R.id.ll_memu);

		this.searchText = (TextView) this.findViewById(R.id.txtv_search);

		this.conditionText = (TextView) this.findViewById(R.id.txtv_tiaojian);
		this.timesText = (TextView) this.findViewById(R.id.txtv_times);

		this.timesButton = (ImageButton) findViewById(R.id.imgbtn_times);

		conditionText.setOnClickListener(this.conditionListener);
		timesText.setOnClickListener(this.timesListener);
		timesButton.setOnClickListener(this.timesListener);

		createTaskButton = (ImageButton) findViewById(R.id.imgbtn_cstask);
		createTaskButton.setOnClickListener(this.createTaskListener);

		taskList = (XListView) findViewById(R.id.listv_task);
		// Both pull-to-refresh and load more start enabled; the filter-result path in onResult
		// turns load more back on.
		taskList.setPullLoadEnable(true);
		taskList.setPullRefreshEnable(true);
		taskList.setXListViewListener(this.xListListener);
		taskList.setOnItemClickListener(this.itemClickListener);

		this.searchIcon = (ImageView) this.findViewById(R.id.imgv_search);
		searchEdit = (ClearEditText) findViewById(R.id.edt_search);
		searchText = (TextView) this.findViewById(R.id.txtv_search);
		searchButton = (Button) findViewById(R.id.btn_search);
		this.topText1 = (TextView) this.findViewById(R.id.txtv_mgtop);
		this.topText2 = (TextView) this.findViewById(R.id.txtv_mgtop1);

		this.timesLayout = (RelativeLayout) this.findViewById(R.id.rll_times);
		this.conditionsLayout = (RelativeLayout) this.findViewById(R.id.rll_conditions);

		this.searchIcon.setOnClickListener(searchIconListener);
		this.searchText.setOnClickListener(searchIconListener);
		searchButton.setOnClickListener(searchButtonListener);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);

		// The no-data panel starts hidden, and a tap on it goes to emptyRetryListener.
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(emptyRetryListener);

	}

	/**
	 * Centres the scope menu over parent, then sets focus and outside touch and calls update so
	 * the popup already on screen takes these flags. optionPopup3 must already have been built by
	 * loadUserPhoto.
	 */
	public void showOptionMenu(View parent, int level, int orientation, int distance) {

		DefaultApplication.showPopupCentered(this, parent, this.optionPopup3);

		this.optionPopup3.setFocusable(true);
		this.optionPopup3.setOutsideTouchable(true);
		this.optionPopup3.update();

	}

	/**
	 * Builds the scope menu popup from option_task and binds one listener to each scope row. The
	 * subordinate and all-task rows appear only when their flag is "1", and the popup height
	 * follows the number of rows shown: both rows give option_hsize2, one gives option_hsize2b,
	 * none gives option_hsize21b. The width is the same in every case.
	 */
	protected void loadUserPhoto() {
		View view = inflater3.inflate(R.layout.option_task, null);

		this.optionMyTaskText = (TextView) view.findViewById(R.id.txtv_mytask);
		this.optionMyTaskText.setOnClickListener(myTaskListener);

		this.optionMySendTaskText = (TextView) view.findViewById(R.id.txtv_mysendtask);
		this.optionMySendTaskText.setOnClickListener(mySendTaskListener);

		this.optionLevelTaskText = (TextView) view.findViewById(R.id.txtv_lleveltask);
		this.optionLevelTaskText.setOnClickListener(levelTaskListener);

		this.optionAllTaskText = (TextView) view.findViewById(R.id.txtv_alltask);
		this.optionAllTaskText.setOnClickListener(allTaskListener);

		this.levelTaskLayout = (RelativeLayout) view.findViewById(R.id.rll_lleveltask);
		this.allTaskLayout = (RelativeLayout) view.findViewById(R.id.rll_alltask);

		if (this.levelTaskFlag.equals("1")) {
			this.levelTaskLayout.setVisibility(view.VISIBLE);

			if (this.allTaskFlag.equals("1")) {
				this.allTaskLayout.setVisibility(view.VISIBLE);
				this.optionPopup3 = new PopupWindow(view, getResources()
						.getDimensionPixelSize(R.dimen.option_wsize2), getResources().getDimensionPixelSize(
						R.dimen.option_hsize2));
			} else {
				this.allTaskLayout.setVisibility(view.GONE);
				this.optionPopup3 = new PopupWindow(view, getResources()
						.getDimensionPixelSize(R.dimen.option_wsize2), getResources().getDimensionPixelSize(
						R.dimen.option_hsize2b));
			}
		} else {
			this.levelTaskLayout.setVisibility(view.GONE);
			if (this.allTaskFlag.equals("1")) {
				this.allTaskLayout.setVisibility(view.VISIBLE);
				this.optionPopup3 = new PopupWindow(view, getResources()
						.getDimensionPixelSize(R.dimen.option_wsize2), getResources().getDimensionPixelSize(
						R.dimen.option_hsize2b));
			} else {
				this.allTaskLayout.setVisibility(view.GONE);
				this.optionPopup3 = new PopupWindow(view, getResources()
						.getDimensionPixelSize(R.dimen.option_wsize2), getResources().getDimensionPixelSize(
						R.dimen.option_hsize21b));
			}
		}

		// A background drawable is set so that touches outside the popup can dismiss it.
		this.optionPopup3.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Builds the date popup once from option_time, wiring the begin and end date fields and the
	 * clear and confirm buttons; showOptionPopup later displays it.
	 */
	protected void buildTimeFilter() {
		View view = inflater3.inflate(R.layout.option_time, null);
		this.beginTimeText = (TextView) view.findViewById(R.id.txtv_begintime);
		this.beginTimeText.setOnClickListener(beginTimeListener);
		this.endTimeText = (TextView) view.findViewById(R.id.txtv_endtime);
		this.endTimeText.setOnClickListener(endTimeListener);

		this.clearTimeButton = (Button) view.findViewById(R.id.btn_clear);
		this.clearTimeButton.setOnClickListener(clearTimeListener);

		this.okTimeButton = (Button) view.findViewById(R.id.btn_ok);
		this.okTimeButton.setOnClickListener(okTimeListener);

		this.timePopup = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.option_time_wsize),
				getResources().getDimensionPixelSize(R.dimen.option_time_hsize));
		this.timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task);
		// The inflater must be set before the two popup builders below, which inflate their
		// layouts with it.
		inflater3 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// Stored conditions are cleared so the first load sends no filters.
		AppDataDao.clearSmartConditions();
		this.loadUserPhoto();
		this.buildTimeFilter();

		this.initMainViews();
		this.initViews();
		this.loadNoticeCount();
		// The first page is requested only after initViews has reset the page, scope and search
		// word.
		this.refreshTasks();
	}
}
