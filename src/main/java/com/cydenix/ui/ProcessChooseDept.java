/*
 * Shows the departments returned by the server as a searchable list indexed by letter, then
 * returns the row index it was opened with to the caller. onCreate reads that index and calls
 * initViews to bind the views and create the pinyin helper and comparator. It then calls
 * loadDepts, which posts a form request whose reply and failure go to the listener objects held in
 * fields. parseDepts turns a department array into Item rows and stores each member except the
 * logged-in user through AppDataDao. filterDepts re-sorts and rebinds rows as the search text
 * changes, and returnResult ends the screen with result code 11.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.DeptAdapter2;
import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.Item;
import com.app.model.ItemRemarkComparator;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessChooseDept extends BaseActivity {
	PinyinHelper pinyinHelper;
	protected FrameLayout nodataFrame;
	protected TextView nodataTitle;
	private Button chooseButton;

	DeptAdapter2 deptAdapter;
	XListView deptListView;
	List deptList;

	private ClearEditText searchEdit;
	private SideBar sideBar;
	private TextView sideBarDialog;
	ItemRemarkComparator deptComparator;

	protected int deptIndex = 0;
	/**
	 * Row index passed in under "index"; returnResult sends it back unchanged.
	 */
	int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosebydept);

		Bundle bundle = getIntent().getExtras();
		selectedIndex = bundle.getInt("index");
		// initViews must run before any parsing or filtering because it creates pinyinHelper and
		// deptComparator, which parseDepts and filterDepts dereference.
		initViews();
		loadDepts();
	}

	/**
	 * These listener fields are built when the activity object is constructed, before onCreate
	 * runs, and each keeps a reference to this activity; initViews and loadDepts only attach them.
	 */
	private View.OnClickListener nodataClickListener = new ProcessChooseDeptTabListener(
			this);
	private View.OnClickListener backClickListener = new ProcessChooseDeptReloadListener(
			this);
	private Response.Listener responseListener = new DeptListResponseListener2(
			this);

	private Response.ErrorListener errorListener = new DeptListErrorListener4(
			this);

	/**
	 * 解析获取到的请求部门中人员列表信息
	 */
	List parseDepts(JSONArray departmentsArray) {
		// Id of the logged-in user from the stored User_Info entry, compared below so that user is
		// never saved as a department member.
		String mNetLoginUser = DefaultApplication.readString(
				"User_Info", "userId");

		List result = new ArrayList();
		String userId = "";
		String userName = "";
		String deptId = "";
		String deptName = "";

		for (int i = 0; i < departmentsArray.length(); i++) {
			JSONObject item;
			try {
				item = departmentsArray.getJSONObject(i);
				JSONArray userArray = item.getJSONArray("user");
				// A department whose user array is empty produces no row and saves nothing.
				if (userArray.length() > 0) {
					Item itemModel = new Item();
					deptId = item.getString("deptId");
					deptName = item.getString("deptName");
					if (deptId.equals("402881db4dd2f9f1014dd6de62b8001a")) {
						showToast("tttt", Toast.LENGTH_SHORT);
					}
					// The Item holds the department id in name and the display name in code;
					// filterDepts matches search text against code.
					itemModel.setName(deptId);
					itemModel.setCode(deptName);

					for (int j = 0; j < userArray.length(); j++) {
						JSONObject context = userArray.getJSONObject(j);

						userId = context.getString("userId").toString().trim();
						userName = context.getString("userName").toString()
								.trim();
						context.getString("station").toString().trim();
						context.getString("photo").toString().trim();

						// Every other member is stored with its department id and name, one
						// AppDataDao call per user.
						if (!userId.equals(mNetLoginUser)) {
							AppDataDao.saveTempDeptPerson(deptId, deptName,
									userId, userName, 0);
						}
					}

					// Section letter is the first character of the name's pinyin; appending "#"
					// keeps substring(0, 1) valid when the pinyin is empty. For example, pinyin
					// "caiwu" gives "C", an empty pinyin gives "#", and a leading digit fails
					// [A-Z] and also becomes "#".
					String parstr = (pinyinHelper.toPinyin(deptName) + "#")
							.substring(0, 1).toUpperCase();
					if (parstr.matches("[A-Z]")) {
						itemModel.setRemark(parstr.toUpperCase());
					} else {
						itemModel.setRemark("#");
					}

					result.add(itemModel);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return result;
	}

	final void loadDepts() {
		// No request is sent while checkNetwork() returns true.
		if (DefaultApplication.checkNetwork()) {
			return;
		}

		// 请求参数
		Map mapparams = new HashMap();
		// userId and token are inherited from BaseActivity; deptId and deptName are posted as
		// empty strings.
		mapparams.put("userId", userId);
		mapparams.put("deptId", "");
		mapparams.put("deptName", "");
		mapparams.put("token", token);

		// 调用网络请求
		showLoading(getResources().getString(R.string.loading_info), false);
		FormPostRequest request = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl, this.responseListener, this.errorListener, mapparams);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	void returnResult(String personID) {
		// Reuses the launching Intent, so the caller gets its original extras back together with
		// the index.
		Intent intent = getIntent();
			Bundle bundle = new Bundle();
			bundle.putInt("index", selectedIndex);
			intent.putExtras(bundle);
			setResult(11, intent);
		
		this.finish();
	}

	final void showEmpty(String title) {
		nodataFrame.setVisibility(View.VISIBLE);
		deptListView.setVisibility(View.GONE);
		nodataTitle.setText(title);
	}

	/**
	 * Does nothing until both deptList and deptAdapter exist. With empty text, deptList itself is
	 * sorted in place and bound; otherwise a new list keeps only the items whose code, the
	 * department name, passes matchesKeyword.
	 */
	final void filterDepts(String filterStr) {
		if (deptList == null || deptAdapter == null) return;
		List filterDateList = new ArrayList();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = deptList;
		} else {
			filterDateList.clear();
			for (Iterator it = deptList.iterator(); it.hasNext();) {
				Item sortModel = (Item) it.next();
				String name = sortModel.getCode();
				if (matchesKeyword(name, filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}
		Collections.sort(filterDateList, deptComparator);
		deptAdapter.setItems(filterDateList);
		// the ticks are kept by row, so they are read again from the stored picks for these rows
		deptAdapter.refreshChecked();
	}

	private View.OnClickListener chooseClickListener = new ProcessChooseDeptNextListener(
			this);

	private XListViewListener refreshListener = new ProcessChooseDeptRefreshListener(
			this);

	Handler handler = new DeptSelectHandler2(this);

	@Override
	public void initViews() {
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		deptComparator = new ItemRemarkComparator();

		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);

		// 人员提交按钮
		chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClickListener);

		deptListView = (XListView) findViewById(R.id.listv_dept);
		// Only pull-to-refresh is enabled; there is no load-more at the list bottom.
		deptListView.setPullLoadEnable(false);
		deptListView.setPullRefreshEnable(true);
		deptListView.setXListViewListener(refreshListener);

		searchEdit = (ClearEditText) findViewById(R.id.edt_searchD);
		sideBar = (SideBar) findViewById(R.id.sidebarD);
		sideBarDialog = (TextView) findViewById(R.id.dialogD);
		sideBar.setTextView(sideBarDialog);
		// 设置右侧触摸监听
		sideBar
				.setOnTouchingLetterChangedListener(new DeptSectionIndexListener(
						this));
		searchEdit.addTextChangedListener(new DeptSearchTextWatcher(this));

		// 加载暂无数据区
		nodataFrame = (FrameLayout) findViewById(R.id.frm_nodata_dept);
		nodataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_dept);
		nodataFrame.setVisibility(View.GONE);
		nodataFrame.setOnClickListener(nodataClickListener);
	}

	/**
	 * 监听返回按钮事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through returnResult, so the caller receives result code 11 with the
		// index instead of a cancelled result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult("");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
