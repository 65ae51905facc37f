/*
 * Lets the user pick the next-step approver in a reimbursement flow. The approver JSON passed in
 * the launching intent becomes one RecordModel per user, sorted with RecordRemarkComparator and
 * shown through a DeptTreeAdapter. A search box and an index sidebar get listener objects built
 * from this activity, and filterUsers narrows the adapter's items by department or user name.
 * sendResult broadcasts the task identifiers under the action named in the intent and closes; the
 * back key closes with no broadcast. initViews must read the extras and bind listUser before
 * loadUsers runs, because loadUsers installs the adapter that filterUsers later uses.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.DeptTreeAdapter;
import com.ralritor.net.AppDataDao;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.pinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报销流程选择审批人
 * 
 */
@SuppressWarnings("unchecked")
public class ReimburseRunStepChooseUser extends BaseActivity {
	/**
	 * Gives the pinyin of each department name so its first letter can build the index remark; it
	 * is set in initViews before loadUsers needs it.
	 */
	PinyinHelper pinyinHelper;
	private String broadSign;
	private String receiptId;
	private String taskId;
	private Button btnChoose;
	private String operate;

	private ClearEditText searchEdit;
	private SideBar sideBar;
	private TextView dialogText;

	private String jsBackData;
	/**
	 * Holds every parsed approver as a RecordModel; filterUsers reads from it, and with an empty
	 * filter it hands this same list object to the adapter.
	 */
	private List users;
	DeptTreeAdapter adapter;
	private RecordRemarkComparator comparator;
	ListView listUser;
	
	/**
	 * Passed to DeptTreeAdapter so the list can post messages back to this activity.
	 */
	private Handler handler = new ReimburseChooseUserHandler(this);

	private OnClickListener backListener = new ReimburseChooseUserCancelClick(this);//左上角返回
	private OnClickListener chooseListener = new ReimburseChooseUserConfirmClick(this);//确认

	/**
	 * Takes an array of department objects, each with a deptName and a user array, and turns every
	 * user into one RecordModel that carries its department name.
	 */
	private List parseUsers(JSONArray jsonArray) {
		List m_userList = new ArrayList();

		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject jUser = jsonArray.getJSONObject(i);
				JSONArray jsonArray2 = jUser.getJSONArray("user");
				// A department with an empty user array adds nothing, and its deptName is never
				// read.
				if (jsonArray2.length() > 0) {
					String deptName = jUser.getString("deptName");// 部门名称
					for (int j = 0; j < jsonArray2.length(); j++) {
						RecordModel recordModel = new RecordModel(1);

						JSONObject jUseritem = jsonArray2.getJSONObject(j);
						String account = jUseritem.getString("account");
						String userId = jUseritem.getString("userId");
						String userName = jUseritem.getString("userName")
								.toString().trim();

						// RecordModel fields are reused under other names: planCode holds the
						// department name, planName the userId, ownerName the trimmed userName and
						// status the account; filterUsers reads planCode and ownerName.
						recordModel.setPlanCode(deptName);
						recordModel.setPlanName(userId);
						recordModel.setOwnerName(userName);
						recordModel.setStartDate("");
						recordModel.setEndDate("");
						recordModel.setStatus(account);
						
						// The remark is the sort and index key: the uppercase first pinyin letter,
						// a space and the department name when that letter is A to Z, otherwise
						// "#". A department whose pinyin starts with "s" gets "S " plus its name,
						// so its users sort together under S. Empty pinyin gives "", which fails
						// the match and yields "#".
						String fPinyin = pinyinHelper.toPinyin(deptName);
						String fString = TextUtils.isEmpty(fPinyin) ? "" : fPinyin.substring(0, 1).toUpperCase();
						if(fString.matches("[A-Z]")){
							recordModel.setRemark(fString.toUpperCase() + " " + deptName);
						}else{
							recordModel.setRemark("#");
						}

						m_userList.add(recordModel);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return m_userList;
	}

	/**
	 * Reads the top-level "user" array from the JSON string received at launch.
	 */
	private void loadUsers() {
		// Clears stored reimbursement person data through AppDataDao before the list is rebuilt.
		AppDataDao.clearReimbursePerson();
		try {
			JSONObject jUsers = new JSONObject(jsBackData);
			JSONArray jNodeuser = jUsers.getJSONArray("user");

			users = parseUsers(jNodeuser);

			// Sorting by remark groups users by the department's index letter before the adapter
			// shows them.
			Collections.sort(users, comparator);
			adapter = new DeptTreeAdapter(this, users,handler);
			listUser.setAdapter(adapter);
		} catch (JSONException e) {
			showToast("待选审批人数据有误，请联系管理员", Toast.LENGTH_SHORT);
			finish();
			e.printStackTrace();
		}
	}
	/**
	 * Builds the list to show for a search string and replaces the adapter's items; loadUsers must
	 * have succeeded first, or adapter is null.
	 */
	void filterUsers(String filterStr) {
		List filteredDateList = new ArrayList();

		if (TextUtils.isEmpty(filterStr)) {
			// An empty filter reuses the full users list itself rather than a copy.
			filteredDateList = users;
		} else {
			filteredDateList.clear();
			for (int i = 0; i < users.size(); i++){
				RecordModel user = (RecordModel) users.get(i);
				String deptName = user.getPlanCode();
				String deptUser = user.getOwnerName();
				// A user is kept when matchesKeyword accepts either the department name or the
				// user name.
				if (matchesKeyword(deptName, filterStr) || matchesKeyword(deptUser, filterStr)) {
					filteredDateList.add(user);
				}
			}
		}
		
		// Sorting again keeps the filtered rows in the same index order the sidebar expects.
		Collections.sort(filteredDateList, comparator);
		adapter.setItems(filteredDateList);
	}

	/**
	 * Sends the result as a broadcast under the broadSign action instead of setResult, then closes
	 * this screen.
	 */
	final void sendResult() {
		Intent intent = new Intent();

		intent.setAction(broadSign);

		Bundle extras = new Bundle();
		extras.putString("taskId", taskId);
		extras.putString("receiptId", receiptId);
		extras.putString("operate", operate);// 操作
		// The jsbackdata extra carries the same string received at launch, unchanged by this
		// class.
		extras.putString("jsbackdata", jsBackData);// 下一节点审批人
		intent.putExtras(extras);

		sendBroadcast(intent);
		finish();
	}

	@Override
	public void initViews() {
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		comparator = new RecordRemarkComparator();

		// getExtras returns null when the intent has no extras, and the next line would then
		// throw.
		Bundle extras = getIntent().getExtras();
		broadSign = extras.getString("broadSign");// 广播action
		taskId = extras.getString("taskId");
		receiptId = extras.getString("receiptId");
		operate = extras.getString("operate");// 流程操作
		jsBackData = extras.getString("jsbackdata");// 下一节点审批人
		
		((ImageButton) findViewById(R.id.imgbtn_mainback))
				.setOnClickListener(backListener);

		// listUser must be bound here, before loadUsers sets its adapter.
		listUser = (ListView) findViewById(R.id.listv_user);
		searchEdit = (ClearEditText) findViewById(R.id.edt_searchD);
		searchEdit.addTextChangedListener(new ReimburseChooseUserSearchWatcher(this));
		sideBar = (SideBar) findViewById(R.id.sidebarD);
		dialogText = (TextView) findViewById(R.id.dialogD);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new ReimburseChooseUserSectionListener(this));

		btnChoose = (Button) findViewById(R.id.btn_Choose);
		btnChoose.setOnClickListener(chooseListener);

		// Runs last because it needs pinyinHelper, comparator, jsBackData and listUser, all set
		// above.
		loadUsers();
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.reimburserunstepchooseuser);

		initViews();
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = true;
		switch (paramInt) {
		// Back closes without sending any broadcast, so the caller gets no result.
		case KeyEvent.KEYCODE_BACK:
			showToast("您未选择审批人，审核取消", Toast.LENGTH_LONG);
			finish();
			break;
		default:
			// Keys other than back keep the base activity's handling and return value.
			bool = super.onKeyDown(paramInt, paramKeyEvent);
			break;
		}

		return bool;
	}
}
