/*
 * Lets the user pick the next recipient for an approval step, from users grouped by department,
 * and reports the result by broadcast. onCreate copies the task ids and a JSON payload from the
 * launching intent; initViews parses that payload and builds a sorted, searchable list of
 * department users. Search text goes through filterUsers, which re-sorts the matches and hands
 * them to the adapter. The back key closes the screen without sending anything, so the broadcast
 * only goes out from broadcastResult.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.DeptTreeAdapter;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.ralritor.net.AppDataDao;
import com.pinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentRunStep extends BaseActivity {
	PinyinHelper pinyinHelper;

	private LinearLayout userLayout;
	private Button sendButton;
	private String broadSignAction;
	/**
	 * These four fields keep their empty defaults when the payload in jsBackData lacks any of the
	 * keys read in initViews.
	 */
	private String assigneeType = "";
	private String variableName = "";
	private String variableValue = "";
	private String multiTask = "";
	private String taskId = "";
	private String processDefinitionId = "";
	private String processInstanceId = "";
	private String jsBackData;
	private String operate = "";

	private Spinner itemSpinner;
	private ClearEditText searchEdit;
	ListView itemList;
	private SideBar sideBar;
	private TextView dialogText;
	DeptTreeAdapter userAdapter;
	private RecordRemarkComparator comparator;
	/**
	 * Full sorted user list built once in loadUsers; filterUsers reads from it and never rebuilds
	 * it.
	 */
	private List users;

	/**
	 * 构建按部门分组的用户树数据
	 */
	private List buildUserList(JSONArray departs) {

		List _users = new ArrayList();
		for (int i = 0; i < departs.length(); i++) {

			// The try sits inside the loop, so a JSONException skips only the rest of the current
			// department. Users already added from it stay, and the next department is still read.
			try {
				JSONObject depart = departs.getJSONObject(i);
				JSONArray deptUsers = depart.getJSONArray("user");
				if (deptUsers.length() > 0) {
					
					String deptName = depart.getString("deptName");
					for (int j = 0; j < deptUsers.length(); j++) {
						RecordModel model = new RecordModel(1);
						JSONObject user = deptUsers.getJSONObject(j);
						String account = user.getString("account");
						String userId = user.getString("userId").toString();
						String userName = user.getString("userName").toString().trim();

						// Fields of RecordModel are reused here: planCode holds the department
						// name, planName the user id, ownerName the user name and status the
						// account. filterUsers searches planCode and ownerName.
						model.setPlanCode(deptName);
						model.setPlanName(userId);
						model.setOwnerName(userName);
						model.setStartDate("");
						model.setEndDate("");
						model.setStatus(account);
						
						// The remark is the upper-cased first pinyin letter, a space and the
						// department name. A department whose pinyin starts with "c" gets "C "
						// plus its name, while one starting with a digit or symbol gets "#". Every
						// user of one department therefore shares a remark.
						String first = pinyinHelper.toPinyin(deptName).substring( 0, 1).toUpperCase();
						if (first.matches("[A-Z]")) {
							model.setRemark((new StringBuilder(String.valueOf(first.toUpperCase()))).append(" ").append(deptName).toString());
						} else {
							model.setRemark("#");
						}
						_users.add(model);
						
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return _users;
	}

	/**
	 * Passed to the adapter in loadUsers, so list rows can post messages back to this activity.
	 */
	private Handler handler = new UserSelectHandler6( this );

	// 广播审核结果并关闭页面
	final void broadcastResult() {
		Intent intent = new Intent();
		// The action comes from the "broadSignGW" extra, so only receivers registered for that
		// action get the result.
		intent.setAction(broadSignAction);
		Bundle bundle = new Bundle();
		bundle.putString("taskId", taskId);
		bundle.putString("processInstanceId", processInstanceId);
		// The id arrives as "processDefinitionId" but goes out under the key "definitionId".
		bundle.putString("definitionId", processDefinitionId);
		bundle.putString("operate", operate);
		bundle.putString("jsbackdata", jsBackData);
		intent.putExtras(bundle);
		sendBroadcast(intent);
		finish();
	}

	private OnClickListener backClickListener = new CancelClickListener2(this);

	private OnClickListener sendClickListener = new ConfirmClickListener3(this);

	/**
	 * An empty filter shows every user. Otherwise a user matches when matchesKeyword accepts the
	 * department name or the user name.
	 */
	void filterUsers(String filterStr) {
		List filterDataList = new ArrayList();

		if (TextUtils.isEmpty(filterStr)) {
			// This is the users list itself, not a copy, so the sort below reorders the master
			// list in place.
			filterDataList = users;
		} else {
			filterDataList.clear();
			for (Iterator iterator = users.iterator(); iterator.hasNext();) {
				RecordModel user = (RecordModel) iterator.next();

				String deptName = user.getPlanCode();
				String userName = user.getOwnerName();
				if (matchesKeyword(deptName, filterStr) || matchesKeyword(userName, filterStr)) {
					filterDataList.add(user);
				}
			}
		}
		Collections.sort(filterDataList, comparator);
		userAdapter.setItems(filterDataList);

	}

	private void loadUsers(JSONObject response) {
		
		AppDataDao.clearReimbursePerson();
		try {
			// The "user" key holds an array of departments, and each department carries its own
			// "user" array of people.
			JSONArray data = response.getJSONArray("user");
			users = buildUserList(data);
			Collections.sort(users, comparator);

			userAdapter = new DeptTreeAdapter(this, users, handler);

			itemList.setAdapter(userAdapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


	@Override
	public void initViews() {
		super.initViews();
		// The helper and comparator must exist before loadUsers runs further down, because
		// buildUserList and the sort both use them.
		pinyinHelper = PinyinHelper.getInstance();
		comparator = new RecordRemarkComparator();
		((ImageButton) findViewById(R.id.imgbtn_mainback))
				.setOnClickListener(backClickListener);
		userLayout = (LinearLayout) findViewById(R.id.ll_user);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);

		itemSpinner = (Spinner) findViewById(R.id.spn_items);
		itemList = (ListView) findViewById(R.id.listv_items);
		searchEdit = (ClearEditText) findViewById(R.id.edt_searchD);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		sideBar = (SideBar) findViewById(R.id.sidebarD);
		dialogText = (TextView) findViewById(R.id.dialogD);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new LetterSelectListener(
				this));
		
		try {
			// If any of the four keys is missing, loadUsers is skipped and the list gets no
			// adapter.
			JSONObject json = new JSONObject(jsBackData);
			assigneeType = json.getString("assigneeType");
			variableName = json.getString("variableName");
			variableValue = json.getString("variableValue");
			multiTask = json.getString("multiTask");

			loadUsers(json);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.documentrunstep);
		AppDataDao.clearReimbursePerson();
		// Extras must be read before initViews, which parses jsBackData.
		Bundle bundle = getIntent().getExtras();
		broadSignAction = bundle.getString("broadSignGW");
		
		taskId = bundle.getString("taskId");
		processDefinitionId = bundle.getString("processDefinitionId");
		processInstanceId = bundle.getString("processInstanceId");
		jsBackData = bundle.getString("jsbackdata");
		
		operate = bundle.getString("operate");
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Leaving by the back key finishes without calling broadcastResult, so listeners never
			// learn of a result.
			showToast("您未选择接收人，审核取消", Toast.LENGTH_LONG);
			finish();
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

}
