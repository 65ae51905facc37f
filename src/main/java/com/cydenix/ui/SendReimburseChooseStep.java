/*
 * Lets the user choose the next step of a reimbursement flow and returns it with its assignee
 * fields. onCreate clears the stored reimburse-person records, reads taskId from the launching
 * intent and posts one step request for that task. fillSpinner lists each step's destinationName,
 * and saveUsers stores every user found in the users groups into AppDataDao. finishWithResult
 * returns the flow name and the four assignee fields under result code 65. The screen reuses the
 * processchooseperson layout, so it looks up the same view ids as the person-choosing screen
 * except the side bar.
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

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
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
import org.json.JSONObject;

/**
 * 选择报销流程步骤
 */
public class SendReimburseChooseStep extends BaseActivity {
	int noDataFlag;
	TextView noDataText;
	FrameLayout noDataView;

	Spinner spinner;
	private Button chooseButton;
	ListView processList;

	/**
	 * Groups that saveUsers reads, each holding a "user" array; the field starts null.
	 */
	JSONArray users = null;
	String processName = "";

	String assigneeType = "";
	String variableName = "";
	String variableValue = "";
	String multiTask = "";

	private String roleIds = "";// 角色id
	String accounts = "";

	/**
	 * Read from the launching intent in onCreate and sent by loadUsers.
	 */
	private String taskId = "";// 传入的任务id

	Handler handler = new StepMessageHandler(this);

	// 刷新按钮
	private View.OnClickListener emptyClickListener = new ShowStepListClickListener(
			this);

	// 加载流程
	private Response.Listener loadListener = new StepFlowResponseListener(
			this);

	// 加载流程出错
	private Response.ErrorListener errorListener = new StepLoadErrorListener(
			this);

	// 退出按钮点击事件
	private View.OnClickListener backClickListener = new StepSearchClearClickListener(
			this);
	// 选择点击事件
	private View.OnClickListener chooseClickListener = new StepSubmitClickListener(
			this);

	/**
	 * 收集全部感兴趣的人员记录，并持久化
	 */
	final void saveUsers() {
		// 读取各分组的人员数据
		for (int i = 0; i < users.length(); i++) {
			// A malformed group, or a user without userName or account, stops that group's
			// remaining users; later groups are still saved.
			try {
				JSONObject usersJson = users.getJSONObject(i);
				JSONArray subUserJson = usersJson.getJSONArray("user");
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
		// Entries without destinationName are skipped after their exception is printed, so spinner
		// positions can fall below their indexes in data.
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
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new StepFlowSelectListener(this));
		spinner.setSelection(0);
	}

	// 将选定的流程返回前一个页面
	final void finishWithResult(String processId) {
		// The argument is returned under the flowName key, not processId, along with the current
		// assignee fields and result code 65. The back key passes "".
		Intent dt = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("flowName", processId);
		bundle.putString("assigneeType", assigneeType);
		bundle.putString("variableName", variableName);
		bundle.putString("variableValue", variableValue);
		bundle.putString("multiTask", multiTask);
		dt.putExtras(bundle);
		setResult(65, dt);
		this.finish();
	}

	// 加载流程步骤
	final void loadUsers() {
		// taskId comes from the launching intent; a missing extra sends null.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		params.put("token", token);

		showLoading(getResources().getString(R.string.loading_info), true);

		FormPostRequest fpr = new FormPostRequest(
				ApiUrls.receiptFlowStepListUrl, loadListener, errorListener,
				params);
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

		spinner = (Spinner) findViewById(R.id.spn_items);

		chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClickListener);

		processList = (ListView) findViewById(R.id.listv_process_items);

		// 显示被隐藏的控件
		noDataView = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataView.setVisibility(View.GONE);
		noDataView.setOnClickListener(emptyClickListener);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same layout as SendReimburseChoosePerson; here only the spinner, the button, the list
		// and the empty panel are looked up from it.
		setContentView(R.layout.processchooseperson);
		// 清除所有的持久化记录
		AppDataDao.clearReimbursePerson();

		// 获取传递过来的taskid
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras; otherwise getExtras() returns null and the
		// previous line's result makes this one throw.
		taskId = bundle.getString("taskId");

		initViews();
		loadUsers();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and returns an empty flow name with whatever assignee fields are
			// set at that moment.
			finishWithResult("");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
