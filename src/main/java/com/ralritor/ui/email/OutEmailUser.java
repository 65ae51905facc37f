/*
 * Lets the user pick mail receivers or copy receivers from a server list of users grouped by
 * department, then hands the choice back to the caller. onCreate reads the mode from the starting
 * intent, queues the user request and seeds selectedUsers from the stored receiver or copy list
 * for that mode. parseUsers turns each department's users into RecordModel rows sorted by a
 * department index letter, and the search box filters those rows locally. Departments picked in a
 * child screen arrive through onActivityResult into selectedDepts. The confirm button, the back
 * button and the back key all return both arrays merged under "backData" with result code 19.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.component.ClearEditText;
import com.component.SideBar;
import com.a.adapter.EmailUserAdapter;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.db.RecordSet;
import com.pinyin.PinyinHelper;
import com.ralritor.net.AppDataDao;
import com.ralritor.net.MailUrls;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.JsonUtils;
import com.qcremote.DefaultApplication;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutEmailUser extends BaseActivity{
	FrameLayout emptyLayout;
	TextView emptyText;
	int loadState;
	PinyinHelper pinyinHelper;
	ListView userListView;
	Button confirmButton;
	private ClearEditText searchEdit;
	EmailUserAdapter userAdapter;
	/**
	 * Full parsed list. filterUsers builds a separate list for a keyword, but for an empty keyword
	 * it hands this same list to the adapter after re-sorting it.
	 */
	List users;
	RecordRemarkComparator pinyinComparator;
	private SideBar sideBar;
	private TextView letterDialog;
    private RelativeLayout phoneUserLayout;
    /**
     * Users chosen so far, as JSON objects with id, name, email and account. Filled from the local
     * store at start and returned together with selectedDepts.
     */
    JSONArray selectedUsers = new JSONArray();
    /**
     * Departments chosen in the child screen. onActivityResult replaces the whole array, so a
     * second pick drops the first.
     */
    JSONArray selectedDepts = new JSONArray();
    int clickType = 0; //0接收人 1 抄送人

	private OnClickListener phoneUserClick=new OnClickListener(){
	    public void onClick(View v) {
	    	Intent intent = new Intent(OutEmailUser.this,OutEmailUser.class);
			startActivityForResult(intent, 18);
	    }

	};
	private OnClickListener noDataClick=new OnClickListener(){
	    public void onClick(View v) {
			// Tapping the empty view hides it and sends the user request again.
			emptyLayout.setVisibility(View.GONE);
			loadUsers();
	    }

	};
	//邮箱用户列表回调
	private Listener responseListener = new Listener() {
		@Override
		public void onResponse(Object data) {
				dismissProgress();
	            System.out.println(data.toString());
				try {
					JSONObject json = new JSONObject(data.toString());
					if (json.getBoolean("success")){
						String value = json.getString("value");

						if(value.length() != 0 && !value.equals("null") && !value.equals("[]")){
							JSONArray arr = new JSONArray(value);
							users = parseUsers(arr);
							Collections.sort(users, pinyinComparator);
							userAdapter = new EmailUserAdapter(OutEmailUser.this, users, updateHandler, clickType);
							userListView.setAdapter(userAdapter);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        }
	    };
	//邮箱用户列表请求失败
	private ErrorListener errorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
				dismissProgress();
	         	Toast.makeText(OutEmailUser.this, getResources().getString(R.string.net_error_info), Toast.LENGTH_SHORT).show();
			}
		};

	/**
	 * Flattens the department tree into one row per user, putting the department name in planCode,
	 * the user id in planName, the name in ownerName and the email in startDate. Groups whose
	 * "user" array is empty are skipped. A JSONException inside a group drops the rest of that
	 * group but keeps earlier groups and any users already added from it.
	 */
	List parseUsers(JSONArray userTree){
		List users = new ArrayList();

		for(int i=0;i<userTree.length();i++){
			try {
				JSONObject groupItem = userTree.getJSONObject(i);
				JSONArray groupUsers = groupItem.getJSONArray("user");
				if(groupUsers.length() > 0){
					String deptId = groupItem.getString("deptId");
					String deptName = groupItem.getString("deptName");
					for(int j=0;j<groupUsers.length();j++){
						RecordModel user = new RecordModel(1);
						JSONObject userItem = groupUsers.getJSONObject(j);
						String userId = userItem.getString("userId");
						String userName = userItem.getString("userName");
						String email = userItem.getString("email");
						user.setPlanCode(deptName);
						user.setPlanName(userId);
						user.setOwnerName(userName);
						user.setStartDate(email);
						user.setStatus("");

	                    String pinyin = pinyinHelper.toPinyin(deptName);
	 	               // Appending "#" gives substring(0, 1) a character even when toPinyin
	 	               // returns an empty string. That "#" then fails the letter test, so the row
	 	               // gets the remark "#".
	 	               String sortString = (pinyin + "#").substring(0, 1).toUpperCase();
	 	               if(sortString.matches("[A-Z]")){
	 		               // If toPinyin gives "sales" for a department named Sales, sortString is
	 		               // "S" and the remark is "S Sales", which RecordRemarkComparator orders
	 		               // on.
	 		               String remark = sortString.toUpperCase() + " " + deptName;
	 		               user.setRemark(remark);
	 	               }else{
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

	//加载邮箱用户
	final void loadUsers(){
		// The request is sent only when DefaultApplication.checkNetwork() returns false; otherwise
		// no dialog appears and nothing loads. The reply goes to OutEmailUserListener, and a
		// failure closes the dialog and shows the network error toast.
		if(!DefaultApplication.checkNetwork()){
			HashMap<String,String> params = new HashMap<String,String>();
			params.put("userId", userId);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest formRequest = new FormPostRequest(MailUrls.findEmailUsersUrl, new OutEmailUserListener(this),errorListener,params);
			formRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formRequest);
		}
	}
	//过滤数据
	private void filterUsers(String keyword){
		// Keystrokes are ignored until the user list and its adapter exist.
		if (users == null || userAdapter == null) {
			return;
		}
		List users2 = new ArrayList();
		if (TextUtils.isEmpty(keyword)) {
			users2 = users;
		} else {
			users2.clear();
			for (Object cObject : users) {
				RecordModel myCase = (RecordModel)cObject;
				String spec = myCase.getPlanCode();
				String name = myCase.getOwnerName();
				// A row matches on its department name (planCode) or its user name.
				if (matchesKeyword(spec,keyword) || matchesKeyword(name,keyword)) {
					users2.add(myCase);
				}
			}
		}
		Collections.sort(users2, pinyinComparator);
		userAdapter.setUsers(users2);
		// Checked marks are refreshed after setUsers because the visible rows changed.
		userAdapter.updateCheckedState();
	}

	//显示空白页面
	final void showEmpty(String msg){
		emptyLayout.setVisibility(View.VISIBLE);
	   	userListView.setVisibility(View.GONE);
	    emptyText.setText(msg);
	}

	/**
	 * Seeds selectedUsers from the local store: the receiver table by default, the copy table when
	 * clickType is 1. Each row becomes an object with id, name, email and account, appended after
	 * any entries already present. A row whose put fails is skipped.
	 */
	private void loadSelectedUsers(){
		RecordSet dt = AppDataDao.queryEmailRcvPersons();
		if(clickType==1) dt = AppDataDao.queryEmailCpyPersons();
		for(int i=0;i<dt.getCount();i++){
			JSONObject user = new JSONObject();
			try {
				user.put("id", dt.getString(i, "userid"));
				user.put("name", dt.getString(i, "username"));
				user.put("email", dt.getString(i, "email"));
				user.put("account", dt.getString(i, "account"));
				selectedUsers.put(user);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	// A ticked or cleared user is added to or removed from the selection.
	Handler updateHandler = new OutEmailUserUpdateHandler(this);
	/**
	 * Closes the progress dialog and refreshes the confirm button count whenever any message
	 * arrives.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgress();
            updateConfirmCount();
		}
	};
	final void updateConfirmCount(){
		// Counts users plus departments. For example, 3 users and 1 department show 确定(4).
		int rcvCount = selectedUsers.length() + selectedDepts.length();
		confirmButton.setText("确定(" + rcvCount + ")");
	}
	private OnClickListener confirmClick=new OnClickListener(){
	    public void onClick(View v) {
			Intent intent = getIntent();
			Bundle mBundle = new Bundle();
			// Departments come first in the merged array, then users. The caller gets the JSON
			// text under "backData" with result code 19.
			JSONArray items = JsonUtils.mergeArrays(selectedDepts, selectedUsers);
			mBundle.putString("backData", items.toString());
			intent.putExtras(mBundle);
			setResult(19, intent);
			finish();
	    }
	};

	/**
	 * Gives the same result as the confirm button, so leaving by the back button or back key keeps
	 * the selection.
	 */
	final void finishWithResult(){
		Intent intent = getIntent();
		Bundle mBundle = new Bundle();

		mBundle.putString("backData", JsonUtils.mergeArrays(selectedDepts, selectedUsers).toString());
		intent.putExtras(mBundle);
        setResult(19, intent);
        finish();
	}

	private OnClickListener backClick=new OnClickListener(){
	    public void onClick(View v) {
	        finishWithResult();
	    }
	};

	@Override
	public void initViews(){
		super.initViews();
		// The starting intent must carry extras. clickType falls back to 0 (receivers) when the
		// key is absent, and it must be set before loadSelectedUsers runs.
		Bundle mBundle = getIntent().getExtras();
		clickType = mBundle.getInt("clickType");

		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new RecordRemarkComparator();

		((ImageButton)findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClick);

		userListView = (ListView)findViewById(R.id.listv_data);
		confirmButton = (Button)findViewById(R.id.btn_nums);
		confirmButton.setOnClickListener(confirmClick);

		phoneUserLayout = (RelativeLayout)this.findViewById(R.id.rll_PhoneUser);
		phoneUserLayout.setOnClickListener(new ChoosePhoneUserClick(this));

		searchEdit = (ClearEditText)this.findViewById(R.id.edt_search);
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Filtering is local on every text change; no request is sent.
				filterUsers(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		sideBar = (SideBar) findViewById(R.id.sidebar);
        letterDialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(letterDialog);
		sideBar.setOnTouchingLetterChangedListener(new OutEmailIndexListener(this));

	   	emptyLayout = (FrameLayout)this.findViewById(R.id.frm_nodata);
	    emptyText = (TextView)this.findViewById(R.id.txtv_nodataTitle);
	    emptyLayout.setVisibility(View.GONE);
	    emptyLayout.setOnClickListener(noDataClick);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Only request 18 is handled. Its "backData" JSON text replaces selectedDepts and updates
		// the button count. data must not be null here, and a malformed string leaves the old
		// departments in place.
		if(requestCode == 18){
			Bundle bundle = data.getExtras();
			String backData = bundle.getString("backData");
			try {
				selectedDepts = new JSONArray(backData);
				updateConfirmCount();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outemailuser);
    	// initViews must run first: it reads clickType, which loadSelectedUsers uses, and binds
    	// the views that the callbacks touch.
    	initViews();
    	loadUsers();
    	// Runs while the user request is still in flight, since loadUsers only queues it.
    	loadSelectedUsers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The back key returns the selection like the confirm button and is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
