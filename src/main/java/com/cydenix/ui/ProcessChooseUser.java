/*
 * Lets the user pick people from two tabs, recent contacts and a staff list grouped by department,
 * for one row index given by the caller. onCreate reads the title, type and index from the intent,
 * binds the views, and starts loadNearUsers. loadPersons posts the department request for the
 * second tab to the same address the department screen uses. parseUsers flattens a department
 * array with nested users into RecordModel rows, and filterPersons sorts them by pinyin initial.
 * refreshSelected reads the picks ProcessDao holds for the index to update the counter and the
 * list ticks, and returnPerson finishes with result code 10.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.ColleagueAdapter3;
import com.adapter.UserChooseAdapter;
import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.ProcessDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessChooseUser extends BaseActivity {
	boolean needReload;
	PinyinHelper pinyinHelper;
	protected FrameLayout nearNodataFrame;
	protected TextView nearNodataTitle;
	protected FrameLayout personNodataFrame;
	protected TextView personNodataTitle;
	ListView nearListView;
	UserChooseAdapter nearAdapter;
	ListView personListView;
	ColleagueAdapter3 personAdapter;
	List personList;

	private LinearLayout nearLayout;
	private LinearLayout personLayout;
	private TextView nearTab;
	private TextView personTab;
	private Button sendButton;
	private Button nearButton;
	private Button personButton;

	private TextView detailText;
	private ClearEditText searchEdit;
	private SideBar sideBar;
	private TextView sideBarDialog;
	RecordRemarkComparator userComparator;

	protected int nearIndex = 0;
	protected int personIndex = 0;
	String title;
	private String type = "";
	/**
	 * Row index from the caller; it keys the picks read through ProcessDao.findProcessPerson and
	 * is returned by returnPerson.
	 */
	int index = 0;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receive_person);

		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		type = bundle.getString("type");
		index = bundle.getInt("index");

		// initViews must come first because it creates pinyinHelper and userComparator, which
		// parseUsers and filterPersons use.
		initViews();
		loadNearUsers();
	}

	private View.OnClickListener nearBackListener = new ProcessChooseUserTabListener(
			this);
	private View.OnClickListener personBackListener = new UserTabListener(this);
	private Response.Listener nearResponseListener = new NearUserResponseListener(
			this);

	private Response.ErrorListener nearErrorListener = new NearUserErrorListener(
			this);

	/**
	 * 解析获取到的请求的最近联系人信息
	 */
	List parseUsers(JSONArray contactsArray) {
		String mNetLoginUser = DefaultApplication.readString("User_Info",
				"userId");

		List result = new ArrayList();
		String userId = "";
		String userName = "";
		String deptId = "";
		String deptName = "";

		for (int i = 0; i < contactsArray.length(); i++) {
			JSONObject item;
			try {
				item = contactsArray.getJSONObject(i);
				deptId = item.getString("deptId");
				deptName = item.getString("deptName");
				JSONArray userArray = item.getJSONArray("user");
				// Each user object becomes one row; a department with an empty user array adds
				// nothing.
				for (int j = 0; j < userArray.length(); j++) {
					RecordModel recModel = new RecordModel(0);
					JSONObject context = userArray.getJSONObject(j);

					userId = context.getString("userId").toString().trim();
					userName = context.getString("userName").toString().trim();
					String station = context.getString("station").toString()
							.trim();
					String photo = context.getString("photo").toString().trim();

					mNetLoginUser.equals(userId);

					// RecordModel fields are reused as plain slots: code holds the department id
					// and planCode the department name, planName the user id and ownerName the
					// user name, startDate the station and endDate the photo value.
					recModel.setCode(deptId);
					recModel.setPlanCode(deptName);
					recModel.setPlanName(userId);
					recModel.setOwnerName(userName);
					recModel.setStartDate(station);
					recModel.setEndDate(photo);

					String pinyin = pinyinHelper.toPinyin(userName);
					// An empty pinyin gives "#" directly; otherwise the first letter is
					// upper-cased, so "zhang" gives "Z", while a leading digit or symbol fails
					// [A-Z] and is filed under "#".
					String parstr = pinyin.length() > 0 ? pinyin.substring(0, 1)
							.toUpperCase() : "#";
					if (parstr.matches("[A-Z]")) {
						recModel.setRemark(parstr.toUpperCase());
					} else {
						recModel.setRemark("#");
					}

					result.add(recModel);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return result;
	}

	final void loadNearUsers() {
		// Nothing is requested while checkNetwork() returns true, so the loading indicator is not
		// shown either.
		if (DefaultApplication.checkNetwork()) {
			return;
		}

		// 请求参数
		Map mapparams = new HashMap();
		mapparams.put("userId", userId);
		// The type value from the launching intent is forwarded as-is to the recent-contact
		// request.
		mapparams.put("type", type);
		mapparams.put("token", token);

		// 调用网络请求
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest request = new FormPostRequest(ApiUrls.recentContactUrl,
				this.nearResponseListener, this.nearErrorListener, mapparams);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	void showNearEmpty(String title) {
		nearListView.setVisibility(View.GONE);
		nearNodataFrame.setVisibility(View.VISIBLE);
		nearNodataTitle.setText(title);
	}

	/**
	 * Both buttons are first reset to the unselected colour so that only one ends up highlighted;
	 * index 0 shows the recent tab and any other value shows the person tab. The parameter hides
	 * the index field inside this method.
	 */
	void updateTabs(int index) {
		nearButton.setTextColor(getResources().getColor(
				R.color.text_unselected_color));
		personButton.setTextColor(getResources().getColor(
				R.color.text_unselected_color));
		if (index == 0) {
			nearButton.setTextColor(getResources().getColor(
					R.color.text_selected_color));
			nearLayout.setVisibility(View.VISIBLE);
			personLayout.setVisibility(View.GONE);
			nearTab.setVisibility(View.VISIBLE);
			personTab.setVisibility(View.GONE);
		} else {
			personButton.setTextColor(getResources().getColor(
					R.color.text_selected_color));
			nearLayout.setVisibility(View.GONE);
			personLayout.setVisibility(View.VISIBLE);
			nearTab.setVisibility(View.GONE);
			personTab.setVisibility(View.VISIBLE);
		}

	}

	private View.OnClickListener detailClickListener = new RunPersonChooseListener(
			this);
	private View.OnClickListener nearTabListener = new UserNearTabListener(this);
	private View.OnClickListener personTabListener = new UserTabSwitchListener(
			this);
	private Response.Listener personResponseListener = new UserListResponseListener(
			this);

	private Response.ErrorListener personErrorListener = new UserListErrorListener(
			this);
	Handler handler = new UserSelectHandler(this);

	final void showPersonEmpty(String title) {
		personListView.setVisibility(View.GONE);
		personNodataFrame.setVisibility(View.VISIBLE);
		personNodataTitle.setText(title);
	}

	/**
	 * Puts personID and the caller's index into the launching Intent and finishes with result code
	 * 10; the back key passes an empty personID.
	 */
	final void returnPerson(String personID) {

		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("personID", personID);
		bundle.putInt("index", index);
		intent.putExtras(bundle);
		setResult(10, intent);

		this.finish();
	}

	/**
	 * The counter shows how many stored picks exist for this index, e.g. three records give
	 * "已选择：3人". Each adapter is refreshed only when it exists and has rows.
	 */
	final void refreshSelected() {
		RecordSet receivers = ProcessDao.findProcessPerson(index);
		detailText.setText("已选择：" + receivers.getCount() + "人");
		if (nearAdapter != null && nearAdapter.getCount() > 0) {
			nearAdapter.refreshChecked();
		}
		if (personAdapter != null && personAdapter.getCount() > 0) {
			personAdapter.refreshChecked();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		// 按照请求code重新加载
		if (requestCode == 11) {
			refreshSelected();
			if (personListView.getCount() > 0) {
				personAdapter.refreshChecked();
			}
			if (nearListView.getCount() > 0) {
				nearAdapter.refreshChecked();
			}
		}
	}

	final void loadPersons() {
		if (DefaultApplication.checkNetwork()) {
			return;
		}

		// 请求参数
		Map mapparams = new HashMap();
		mapparams.put("userId", userId);
		// Same address and parameters as the department screen: deptId and deptName are posted as
		// empty strings.
		mapparams.put("deptId", "");
		mapparams.put("deptName", "");
		mapparams.put("token", token);

		// 调用网络请求
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest request = new FormPostRequest(
				ApiUrls.userFromDeptByMeetUrl, this.personResponseListener,
				this.personErrorListener, mapparams);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	/**
	 * Does nothing until personList and personAdapter exist. Matching uses ownerName, which
	 * parseUsers fills with the user name; empty text sorts personList itself in place and binds
	 * it.
	 */
	final void filterPersons(String filterStr) {
		if (personList == null || personAdapter == null) return;
		List filterDateList = new ArrayList();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = personList;
		} else {
			filterDateList.clear();
			for (Iterator it = personList.iterator(); it.hasNext();) {
				RecordModel sortModel = (RecordModel) it.next();
				String name = sortModel.getOwnerName();
				if (matchesKeyword(name, filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}
		Collections.sort(filterDateList, userComparator);
		personAdapter.setItems(filterDateList);
	}

	private View.OnClickListener personBackClickListener = new UserClearListener(this);
	private View.OnClickListener sendClickListener = new UserNextListener(this);

	@Override
	public void initViews() {
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		userComparator = new RecordRemarkComparator();

		TextView dTitle = (TextView) findViewById(R.id.txtv_maintitle);
		// The title comes from the intent extra read in onCreate, so it must be read before this
		// method runs.
		dTitle.setText(title);

		nearListView = (ListView) findViewById(R.id.listv_nearchoose);

		personListView = (ListView) findViewById(R.id.listv_chooseperson);

		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(personBackClickListener);
		nearTab = (TextView) findViewById(R.id.txtv_nearchoose);
		personTab = (TextView) findViewById(R.id.txtv_person);

		// 人员提交按钮
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);

		nearButton = (Button) findViewById(R.id.btn_nearchoose);
		nearButton.setOnClickListener(nearTabListener);

		personButton = (Button) findViewById(R.id.btn_chooseperson);
		personButton.setOnClickListener(personTabListener);

		nearLayout = (LinearLayout) findViewById(R.id.ll_nearchoose);
		personLayout = (LinearLayout) findViewById(R.id.ll_chooseperson);

		// The recent tab is visible at start, matching loadNearUsers being the first request made.
		nearLayout.setVisibility(View.VISIBLE);
		personLayout.setVisibility(View.GONE);

		detailText = (TextView) findViewById(R.id.txtv_choosedetail);
		// The summary text and the arrow image share one listener, so tapping either one has the
		// same effect.
		detailText.setOnClickListener(detailClickListener);
		ImageView detailImage = (ImageView) findViewById(R.id.imgv_open);
		detailImage.setOnClickListener(detailClickListener);

		searchEdit = (ClearEditText) findViewById(R.id.edt_search);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		sideBarDialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(sideBarDialog);
		// 设置右侧触摸监听
		sideBar
				.setOnTouchingLetterChangedListener(new UserSectionIndexListener(
						this));
		searchEdit.addTextChangedListener(new UserSearchTextWatcher(this));

		// 加载暂无数据区
		nearNodataFrame = (FrameLayout) findViewById(R.id.frm_nodata_near);
		nearNodataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_near);
		// Both no-data frames start hidden and appear only through showNearEmpty or
		// showPersonEmpty; tapping a frame runs that tab's listener.
		nearNodataFrame.setVisibility(View.GONE);
		nearNodataFrame.setOnClickListener(nearBackListener);

		personNodataFrame = (FrameLayout) findViewById(R.id.frm_nodata_person);
		personNodataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_person);
		personNodataFrame.setVisibility(View.GONE);
		personNodataFrame.setOnClickListener(personBackListener);
	}

	/**
	 * 监听返回按钮事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns through returnPerson with an empty id, so the caller gets result
		// code 10 rather than a cancelled result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnPerson("");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
