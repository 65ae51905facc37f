/*
 * Lets the user choose the next process step and, when that step needs receivers, collects them,
 * then returns the choice to the screen that started it. onCreate clears the stored
 * reimburse-person records, reads roleIds from the launching intent, sets up the views and posts
 * one step request. fillSpinner lists each returned entry's destinationName. A result for request
 * code 74 makes collectAccounts read the chosen people back from AppDataDao storage.
 * finishWithState returns the assignee fields under result code 75; the listener objects built
 * around this activity handle taps, responses and spinner selection.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 选择流程步骤及接收人
 */
public class SendProcessChooseStep extends BaseActivity {
	int noDataFlag;
	TextView noDataText;
	FrameLayout noDataView;

	Spinner itemSpinner;
	EditText personEdit;
	private Button chooseButton;

	/**
	 * Starts null; none of the methods shown here assigns it.
	 */
	JSONArray destinations = null;
	String processName = "";

	/**
	 * Step details that isPersonRequired tests and finishWithState returns. They start as "" and
	 * must stay non-null because both methods call equals on them.
	 */
	String assigneeType = "";
	String variableName = "";
	String variableValue = "";
	String multiTask = "";

	/**
	 * Read from the launching intent in onCreate and sent by loadUsers as the taskId parameter.
	 */
	private String roleIds = "";// 角色id
	/**
	 * Comma-joined accounts of the stored people, rebuilt by collectAccounts.
	 */
	String accounts = "";
	
	// 选择用户
	private View.OnClickListener personClickListener = new DeptSelectClickListener(
			this);

	// 没有数据点击事件
	private View.OnClickListener emptyClickListener = new StepRefreshClickListener(
			this);

	// 加载流程步骤
	private Response.Listener personListener = new StepResponseListener(
			this);

	// 加载流程出错
	private Response.ErrorListener errorListener = new StepErrorListener(
			this);

	// 退出按钮点击事件
	private View.OnClickListener backClickListener = new StepClearClickListener(
			this);
	// 选择点击事件
	private View.OnClickListener chooseClickListener = new StepConfirmClickListener(
			this);

	/**
	 * Unlike SendProcess.showEmptyView, this leaves the spinner visible and only shows the panel
	 * over it.
	 */
	void showEmpty(String title) {
		noDataView.setVisibility(View.VISIBLE);
		noDataText.setText(title);
	}

	@SuppressWarnings("unchecked")
	void fillSpinner(JSONArray data) {
		// Entries that are not objects or lack destinationName are skipped after their exception
		// is printed. A skipped entry shifts every later spinner position one below its index in
		// data. An empty array leaves the spinner empty.
		List listData = new ArrayList();
		for (int i = 0; i < data.length(); i++) {
			String flowName = "";
			try {
				flowName = data.getJSONObject(i).getString("destinationName");
				listData.add(flowName);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		Log.d("list", listData.toString());
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, listData);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		itemSpinner.setAdapter(adapter);
		itemSpinner
				.setOnItemSelectedListener(new ProcessStepSelectListener(this));
		itemSpinner.setSelection(0);
	}
	
	/**
	 * True for candidateGroup, candidateUser or assignee, and for any non-empty type when
	 * multiTask is "true". For example, type "other" gives true with multiTask "true" and false
	 * with "false"; type "" always gives false.
	 */
	final boolean isPersonRequired() {
		return assigneeType.equals("candidateGroup")
				|| assigneeType.equals("candidateUser")
				|| (multiTask.equals("true") && (!assigneeType.equals("")))
				|| assigneeType.equals("assignee");
	}

	/**
	 * Returns the state under choose_state, together with the four assignee fields as they are
	 * now, under result code 75. The back key passes "".
	 */
	final void finishWithState(String state) {
		Intent dt = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("choose_state", state);
		bundle.putString("assigneeType", assigneeType);
		bundle.putString("variableName", variableName);
		bundle.putString("variableValue", variableValue);
		bundle.putString("multiTask", multiTask);
		dt.putExtras(bundle);
		setResult(75, dt);
		this.finish();
	}

	/**
	 * 收集最后选中的人员
	 */
	private void collectAccounts() {
		// 加载选定人员
		accounts = "";
		// Every stored row adds its account and username, each followed by a comma, and the
		// trailing comma is then cut off. For example, rows acc1/name1 and acc2/name2 give
		// accounts "acc1,acc2" and the field text "name1,name2". With no rows, both stay "" and
		// the field is cleared.
		RecordSet data = AppDataDao.queryReimbursePersons();
		String names = "";
		for (int i = 0; i < data.getCount(); i++) {
			accounts += data.getString(i, "account") + ",";
			names += data.getString(i, "username") + ",";
		}
		if (!accounts.equals("")) {
			accounts = accounts.substring(0, accounts.length() - 1);
		}
		;
		if (!names.equals("")) {
			names = names.substring(0, names.length() - 1);
		}
		;
		
		personEdit.setText(names);
	}

	/**
	 * Sends roleIds under the taskId key; a missing roleIds extra puts null into the map. Unlike
	 * SendProcess, there is no network check before the request is queued.
	 */
	final void loadUsers() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", roleIds);
		params.put("token", token);

		showLoading(getResources().getString(R.string.loading_info), true);

		FormPostRequest fpr = new FormPostRequest(ApiUrls.outComeInfoUrl,
				personListener, errorListener, params);
		fpr.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(fpr);
	}

	/**
	 * 初始化本页面中控件信息
	 */
	@Override
	public void initViews() {
		super.initViews();

		ImageButton imgBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
		imgBack.setOnClickListener(backClickListener);

		itemSpinner = (Spinner) findViewById(R.id.spn_items);

		personEdit = (EditText) findViewById(R.id.edt_person);
		// A tap on the receiver field goes to personClickListener rather than only focusing it.
		personEdit.setOnClickListener(personClickListener);

		chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClickListener);

		noDataView = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataView.setVisibility(View.GONE);
		noDataView.setOnClickListener(emptyClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.i("onActivityResult", "OK");
		// Request code 74 with choose_state "OK" rebuilds accounts and the displayed names from
		// storage. Any other state shows a toast and leaves the earlier accounts unchanged. The
		// result intent must carry extras with choose_state.
		if (requestCode == 74) {
			String state = data.getExtras().getString("choose_state");
			if (state.equals("OK")) {
				// 收集选定的值
				collectAccounts();
			} else {
				showToast("您未选择接收人，请重新选择", Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored records are cleared before anything else, so collectAccounts later reads only
		// people chosen after this screen opened.
		setContentView(R.layout.sendprocesschoosestep);
		// 清除所有的持久化记录
		AppDataDao.clearReimbursePerson();

		// 获取传递过来的角色id
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras; otherwise getExtras() returns null and this line
		// throws.
		roleIds = bundle.getString("roleIds");

		initViews();
		
		loadUsers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and returns an empty state, with whatever assignee fields are set at
		// that moment.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithState("");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
