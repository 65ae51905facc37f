/*
 * Lists department members so the user can choose reimbursement receivers. onCreate clears the
 * stored reimburse-person records, then initViews sets up the pinyin helper, the sorter, the
 * side-bar letter index and the buttons, and loadUsers posts one request. buildContacts turns
 * department JSON into RecordModel rows grouped by the first pinyin letter of the department name.
 * saveUsers writes every member under departments into AppDataDao storage. finishWithResult
 * returns a processId under result code 75; the handler and the listener objects built around this
 * activity handle the responses and taps.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.adapter.DeptTreeAdapter;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择报销接收人员
 */
public class SendReimburseChoosePerson extends BaseActivity {
	int noDataFlag;
	TextView noDataText;
	FrameLayout noDataView;
	PinyinHelper pinyinHelper;

	/**
	 * Raw list held for the listeners. None of the methods shown here fills it.
	 */
	List persons;
	ListView personList;
	Spinner spinner;
	private Button chooseButton;

	private SideBar sideBar;// 右侧焦点
	private TextView dialogText;// 字母提示层

	/**
	 * Department array that saveUsers reads; it must be set before saveUsers runs, because it
	 * starts null.
	 */
	JSONArray departments = null;
	String keyword = "";
	DeptTreeAdapter adapter;

	/**
	 * Built with this activity so messages can reach its fields.
	 */
	Handler handler = new PersonMessageHandler(this);

	// 排序用
	private RecordRemarkComparator sorter;

	// 刷新按钮
	private View.OnClickListener emptyClickListener = new ShowPersonListClickListener(
			this);

	// 加载人员列表
	private Response.Listener loadListener = new PersonFlowResponseListener(
			this);

	// 加载流程出错
	private Response.ErrorListener errorListener = new PersonLoadErrorListener(
			this);

	// 退出按钮点击事件
	private View.OnClickListener backClickListener = new PersonSearchClearClickListener(
			this);
	// 选择点击事件
	private View.OnClickListener chooseClickListener = new PersonSubmitClickListener(
			this);

	/**
	 * 收集全部感兴趣的人员记录，并持久化
	 */
	final void saveUsers() {
		// 读取各部门的人员数据
		for (int i = 0; i < departments.length(); i++) {
			// A department that is malformed, or has a user without userName or account, stops its
			// own remaining users. The outer loop then goes on with the next department.
			try {
				JSONObject subDeptJson = departments.getJSONObject(i);
				JSONArray subUserJson = subDeptJson.getJSONArray("user");
				for (int j = 0; j < subUserJson.length(); j++) {
					JSONObject userJson = subUserJson.getJSONObject(j);
					// The first value stored for each person is always the empty string.
					String d = "";
					String n = userJson.getString("userName");
					String g = userJson.getString("account");
					AppDataDao.saveReimbursePerson(d, n, g);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	void showEmpty(String title) {
		noDataView.setVisibility(View.VISIBLE);
		noDataText.setText(title);
	}

	@SuppressWarnings("unchecked")
	void fillSpinner(JSONArray data) {
		// Same skip rule as the step spinner, but reads the "name" key. A failed entry shifts
		// later positions relative to data.
		List listData = new ArrayList();
		for (int i = 0; i < data.length(); i++) {
			String flowName = "";
			try {
				flowName = data.getJSONObject(i).getString("name");
				listData.add(flowName);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		Log.d("list", listData.toString());
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, listData);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new PersonFlowSelectListener(this));
		spinner.setSelection(0);
	}

	/**
	 * Departments with an empty user array add nothing, and their deptName is never read. Each
	 * user becomes a RecordModel(1) with planCode = department name, planName = userId, ownerName
	 * = trimmed userName, status = account and empty start and end dates. A JSON error keeps the
	 * users already added from that department and skips the rest.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	List buildContacts(JSONArray data) {
		List users = new ArrayList();
		// 读取各部门的人员数据
		for (int i = 0; i < data.length(); i++) {
			try {
				JSONObject subDeptJson = data.getJSONObject(i);
				JSONArray subUserJson = subDeptJson.getJSONArray("user");
				int len = subUserJson.length();
				if (len > 0) {
					String dep = subDeptJson.getString("deptName");
					for (int j = 0; j < len; j++) {
						RecordModel user = new RecordModel(1);
						JSONObject userJson = subUserJson.getJSONObject(j);
						String g = userJson.getString("account");
						String uid = userJson.getString("userId");
						String n = userJson.getString("userName").toString()
								.trim();
						user.setPlanCode(dep);
						user.setPlanName(uid);
						user.setOwnerName(n);
						user.setStartDate("");
						user.setEndDate("");
						user.setStatus(g);
						// "#" is appended so that substring(0, 1) still has a character when the
						// pinyin is empty. A letter A–Z gives a remark such as "C " followed by
						// the department name; anything else, including that "#", gives "#" alone.
						// pinyinHelper is set in initViews, which must have run first.
						String je = (pinyinHelper.toPinyin(dep) + "#").substring(0, 1)
								.toUpperCase();
						if (je.matches("[A-Z]")) {
							user.setRemark(je.toUpperCase() + " " + dep);
						} else {
							user.setRemark("#");
						}
						users.add(user);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return users;
	}

	/**
	 * The value is stored under processId with result code 75. The back key passes "".
	 */
	final void finishWithResult(String processId) {
		Intent dt = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("processId", processId);
		dt.putExtras(bundle);
		setResult(75, dt);
		this.finish();
	}

	// 加载部门人员列表
	final void loadUsers() {
		// Sends only userId and token to the process list URL; the response goes to loadListener
		// and failures to errorListener.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("token", token);

		showLoading(getResources().getString(R.string.loading_info), true);

		FormPostRequest fpr = new FormPostRequest(ApiUrls.processListUrl,
				loadListener, errorListener, params);
		fpr.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(fpr);
	}

	/**
	 * 初始化本页面中控件信息
	 */
	@Override
	public void initViews() {
		super.initViews();

		// 汉字转拼音
		pinyinHelper = PinyinHelper.getInstance();
		// Created here, so the sorter and pinyin helper exist only after initViews.
		sorter = new RecordRemarkComparator();

		ImageButton imgBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
		imgBack.setOnClickListener(backClickListener);

		spinner = (Spinner) findViewById(R.id.spn_items);

		chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClickListener);

		personList = (ListView) findViewById(R.id.listv_process_items);
		sideBar = (SideBar) findViewById(R.id.sidebarD);
		dialogText = (TextView) findViewById(R.id.dialogD);
		// The side bar shows the current letter in dialogText; letter changes go to
		// SectionIndexListener.
		sideBar.setTextView(dialogText);

		// 滑动右边时，左边一起滑动
		sideBar.setOnTouchingLetterChangedListener(new SectionIndexListener(
				this));

		// 显示被隐藏的控件
		noDataView = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataView.setVisibility(View.GONE);
		noDataView.setOnClickListener(emptyClickListener);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored people are cleared before the views and request, so saveUsers starts from an
		// empty store.
		setContentView(R.layout.processchooseperson);
		// 清除所有的持久化记录
		AppDataDao.clearReimbursePerson();

		initViews();
		loadUsers();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult("");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
