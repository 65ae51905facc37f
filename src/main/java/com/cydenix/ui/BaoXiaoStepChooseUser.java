/*
 * Lets the user pick from candidates passed as a JSON string in the "userdata" extra. That string
 * is an object whose "user" array holds departments, each with a "deptName" and its own "user"
 * array. initViews reads the extra, wires search and side bar, and calls loadUsers. loadUsers
 * clears the reimburse-person table, flattens the departments into sorted RecordModel rows and
 * shows them in a DeptTreeAdapter with the handler. Search text narrows the rows by department or
 * user name, and leaving returns code 129 with the launching intent.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.DeptTreeAdapter;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.AppDataDao;
import com.pinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoXiaoStepChooseUser extends BaseActivity {
	PinyinHelper pinyinHelper;
	ListView userList;
	private List users;
	private ClearEditText searchEdit;
	private SideBar sideBar;
	private TextView letterDialog;
	DeptTreeAdapter userAdapter;
	private Button chooseButton;
	private RecordRemarkComparator pinyinComparator;
	private String userData;

	/**
	 * Skips departments with an empty user array. A JSONException drops the rest of that
	 * department, since the catch wraps the inner loop, but later departments are still parsed.
	 * Remarks come from the department name's pinyin, so rows group by department: a department
	 * whose pinyin starts with "c" gives "C " followed by the department name. Appending "#" keeps
	 * substring(0, 1) valid when pinyin is empty.
	 */
	private List parseUsers(JSONArray planJs) {
		List pinyinList = new ArrayList();
		for (int i = 0; i < planJs.length(); i++) {
			try {
				JSONObject planJ = planJs.getJSONObject(i);
				JSONArray usersJ = planJ.getJSONArray("user");
				if (usersJ.length() > 0) {
					String deptname = planJ.getString("deptName");
					for (int fi = 0; fi < usersJ.length(); fi++) {
						RecordModel crm = new RecordModel(1);
						JSONObject userJ = usersJ.getJSONObject(fi);
						String account = userJ.getString("account");
						String userId = userJ.getString("userId");
						String userName = userJ.getString("userName").toString()
								.trim();
						crm.setPlanCode(deptname);
						crm.setPlanName(userId);
						crm.setOwnerName(userName);
						crm.setStartDate("");
						crm.setEndDate("");
						crm.setStatus(account);

						String pinyin = pinyinHelper.toPinyin(deptname);
						String sortString = (pinyin + "#").substring(0, 1)
								.toUpperCase();

						// 正则表达式，判断首字母是否是英文字母
						if (sortString.matches("[A-Z]")) {
							crm.setRemark(sortString.toUpperCase() + " "
									+ deptname);
						} else {
							// An empty department name lands here too.
							crm.setRemark("#");
						}
						pinyinList.add(crm);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return pinyinList;
	}

	/**
	 * A malformed string or a missing top-level "user" array shows a toast and closes the screen
	 * instead of showing an empty list.
	 */
	private void loadUsers() {
		AppDataDao.clearReimbursePerson();
		try {
			JSONObject userjson = new JSONObject(userData);

			JSONArray userSubjson = userjson.getJSONArray("user");
			users = parseUsers(userSubjson);
			Collections.sort(users, pinyinComparator);
			userAdapter = new DeptTreeAdapter(this, users, handler);
			userList.setAdapter(userAdapter);

		} catch (JSONException e) {
			showToast(
					"待选审批人数据有误，请联系管理员",
					Toast.LENGTH_SHORT);
			finish();
			e.printStackTrace();
		}
	}

	private Handler handler = new UserSelectionHandler(this);

	static void access$400(BaoXiaoStepChooseUser activity, String filterStr) {
		activity.filterUsers(filterStr);
	}

	/**
	 * A row is kept when either its department name or its user name passes matchesKeyword. An
	 * empty filter reuses users itself, so the sort reorders it in place.
	 */
	void filterUsers(String filterStr) {
		List list = new ArrayList();
		if (TextUtils.isEmpty(filterStr)) {
			list = users;
		} else {
			list.clear();
			Iterator iterator = users.iterator();

			while (iterator.hasNext()) {
				RecordModel crm = (RecordModel) iterator.next();
				String personCode = crm.getPlanCode();
				String personName = crm.getOwnerName();
				if (matchesKeyword(personCode, filterStr)
						|| matchesKeyword(personName, filterStr)) {
					list.add(crm);
				}
			}
		}

		Collections.sort(list, pinyinComparator);
		userAdapter.setItems(list);
	}

	/**
	 * Returns the launching intent unchanged with code 129; the back key comes here too.
	 */
	final void finishWithSelection() {
		Intent selectuserintent = getIntent();
		this.setResult(129, selectuserintent);
		finish();
	}

	private View.OnClickListener backClickListener = new BackClickListener5(this);

	private View.OnClickListener chooseClickListener = new ConfirmClickListener(this);

	@Override
	public void initViews() {
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new RecordRemarkComparator();
		// The extra is read here so that loadUsers, called at the end, runs after the list view
		// and helpers exist.
		Bundle extras = getIntent().getExtras();
		userData = extras.getString("userdata");
		Log.d("流程执行人", userData);
		((ImageButton) findViewById(R.id.imgbtn_mainback))
				.setOnClickListener(this.backClickListener);
		this.userList = ((ListView) findViewById(R.id.listv_user));
		this.searchEdit = ((ClearEditText) findViewById(R.id.edt_searchD));
		this.searchEdit.addTextChangedListener(new UserSearchTextWatcher(this));
		this.sideBar = ((SideBar) findViewById(R.id.sidebarD));
		this.letterDialog = ((TextView) findViewById(R.id.dialogD));
		this.sideBar.setTextView(this.letterDialog);
		this.sideBar.setOnTouchingLetterChangedListener(new BaoXiaoSectionListener(this));
		this.chooseButton = ((Button) this.findViewById(R.id.btn_Choose));
		this.chooseButton.setOnClickListener(this.chooseClickListener);
		loadUsers();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reimburserunstepchooseuser);
		initViews();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finishWithSelection();
		else
			status = super.onKeyDown(keyCode, event);
		return status;
	}
}
