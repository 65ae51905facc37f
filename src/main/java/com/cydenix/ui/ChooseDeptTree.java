/*
 * Lets the user browse and search people grouped by department, loaded from the server for the
 * roleIds passed in the launching intent. onCreate reads roleIds, calls
 * AppDataDao.clearReimbursePerson(), wires the views and sends the request. The reply goes to
 * DeptTreeDataListener and errors go to DeptTreeErrorListener. buildUserList flattens the
 * department JSON into RecordModel rows, each with an index letter in its remark. filterList
 * narrows and sorts those rows as the search text changes, and returnResult closes the screen with
 * result code 74.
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.adapter.DeptTreeAdapter;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.pinyin.PinyinHelper;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseDeptTree extends BaseActivity {
	PinyinHelper pinyinHelper;
	private ClearEditText searchEdit;
	 // 字母栏  
	private SideBar sideBar;  
	 // 字母栏弹出框  
	private TextView letterDialog;  
	// 数据列表
	ListView listView;
	FrameLayout deptNoDataLayout;
	private TextView deptNoDataText;
	private Button chooseButton;
	int selectedIndex = 0;
	/**
	 * Full unfiltered row list; while it or adapter is still null, filterList returns without
	 * doing anything.
	 */
	List users;
	
    /**
     * filterList sorts every list with this before handing it to the adapter.
     */
    RecordRemarkComparator comparator; 
	DeptTreeAdapter adapter;
	private String roleIds = "";

	// 点击刷新
	private View.OnClickListener noDataClickListener = new DeptTreeToggleClickListener(
			this);
	
	private View.OnClickListener backClickListener=new DeptTreeSearchClickListener(this);
	
	 private View.OnClickListener chooseClickListener=new DeptTreeReceiverClickListener(this);
	 
	 
	 
	private Listener successListener=new DeptTreeDataListener(this);
	private ErrorListener errorListener=new DeptTreeErrorListener(this);
	  Handler handler=new DeptTreeUserMessageHandler(this);
	 
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.choosedepttrue);
				// getExtras() must be non-null; roleIds is copied before loadUsers, which sends it
				// unchanged.
				Bundle bundle = getIntent().getExtras();  
		         roleIds =bundle.getString("roleIds"); 
				AppDataDao.clearReimbursePerson();
				// initViews runs before loadUsers, so pinyinHelper, comparator and the list views
				// exist before any response can be processed.
				this.initViews();
				this.loadUsers();

			}
			
			// 加载数据
			final void loadUsers() {
				// 检查网络状态
				if (DefaultApplication.checkNetwork() == false) {
						Map<String, String> maps = new HashMap<String, String>();
						// userId and token are not declared in this class; they come from
						// BaseActivity.
						maps.put("userId", userId);
						maps.put("roleIds",roleIds);
						maps.put("token", token);
						String loadingInfo = getResources().getString(
								R.string.loading_info);
						this.showLoading(loadingInfo, true);
						FormPostRequest jr = new FormPostRequest(
								ApiUrls.deptTreeUrl,
								this.successListener, this.errorListener, maps);
						
						jr.setRetryPolicy(DefaultApplication.retryPolicy);
						requestQueue.add(jr);
					 
				}
			}
			
			// 返回列表
			void returnResult(String remark) {
				// The remark is returned as choose_state under result code 74. It is added to the
				// launching intent's extras, so roleIds also goes back.
				Intent intent = getIntent();
				Bundle bundle = new Bundle();
				bundle.putString("choose_state", remark);
				intent.putExtras(bundle);
				setResult(74, intent);
				// 关闭当前页面
				finish();
			}
			
			final void showNoData(String title) {
				deptNoDataLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				deptNoDataText.setText(title);
			}
			
			/**
			 * Each element of depts is an object with deptName and a user array, and each user
			 * becomes one row. A department with an empty user array adds nothing.
			 */
			List buildUserList(JSONArray depts){
				DefaultApplication.readString("User_Info", "userId");
				List list = new ArrayList();
				for(int i=0;i<depts.length();i++)
				{
				try {
					JSONObject obj = depts.getJSONObject(i);
					JSONArray users = obj.getJSONArray("user");
					if(users.length()>0)
					{
						String deptName = obj.getString("deptName");
					for(int j=0;j<users.length();j++)
					{
					// Row mapping: planCode holds deptName, planName holds userId, ownerName holds
					// the trimmed userName, status holds account, and both dates are empty.
					RecordModel model = new RecordModel(1);
					JSONObject item = users.getJSONObject(j);
					String code = item.getString("account");
					String id = item.getString("userId");
					String name = item.getString("userName").toString().trim();
					model.setPlanCode(deptName);
					model.setPlanName(id);
					model.setOwnerName(name);
					model.setStartDate("");
					model.setEndDate("");
					model.setStatus(code);
					// The index key comes from the department, not the user. If toPinyin returns
					// "caiwu", py is "C" and the remark is "C " followed by deptName. An empty
					// pinyin, or a first character outside A–Z, gives "#".
					String pinyin = pinyinHelper.toPinyin(deptName);
					String py = pinyin.length() > 0 ? pinyin.substring(0,1).toUpperCase() : "#";
				if (py.matches("[A-Z]")){
						model.setRemark(py.toUpperCase()+" "+deptName);
					} else {
						model.setRemark("#");
					}
					list.add(model);
					}
					}
				}catch (JSONException e) {
					// A JSONException ends only the current department: rows already added from it
					// stay, and the loop moves on to the next index.
					e.printStackTrace();
				}
				}

				return list;
			}
		
			/**
			 * Keeps rows whose department name (planCode) or user name (ownerName) matches the key
			 * through matchesKeyword. A null or empty key keeps all rows.
			 */
			final void filterList(String key){
				if (users == null || adapter == null) return;
				List memList = new ArrayList();
				if (TextUtils.isEmpty(key)) {
					// memList is the users list itself, not a copy, so the sort below reorders
					// users in place.
					memList = users;
				} else {
					memList.clear();
					RecordModel item;
					for (Iterator iterator = users.iterator(); iterator
							.hasNext();) {
						item = (RecordModel) iterator.next();
						String memberName = item.getPlanCode();
						String memberCode = item.getOwnerName();
						if (this.matchesKeyword(memberName, key)
								|| this.matchesKeyword(memberCode, key)) {
							memList.add(item);
						}

					}
				}
				// Both branches end sorted by comparator, and the adapter then receives the sorted
				// list.
				Collections.sort(memList,comparator);
				adapter.setItems(memList);
			}
			
			
			// 初始化显示项
			@Override
			public void initViews() {
			    super.initViews();
				// pinyinHelper and comparator are created here, so buildUserList and filterList
				// depend on initViews having run first.
				pinyinHelper = PinyinHelper.getInstance();
		        comparator = new RecordRemarkComparator();  
				ImageButton mainback = (ImageButton) findViewById(R.id.imgbtn_mainback);
				mainback.setOnClickListener(backClickListener);
				listView = (ListView) findViewById(R.id.listv_choosedept);
				chooseButton = (Button) findViewById(R.id.btn_Choose);
				chooseButton.setOnClickListener(chooseClickListener);
			    searchEdit = (ClearEditText) findViewById(R.id.edt_searchD);
		        sideBar = (SideBar) findViewById(R.id.sidebarD);
		        letterDialog = (TextView) findViewById(R.id.dialogD);
		        // The SideBar shows the touched letter in letterDialog. Letter changes go to
		        // DeptTreeSectionListener, and search edits go to DeptTreeSearchTextWatcher.
		        sideBar.setTextView(letterDialog); 
		        //增加滑动列表 
		        sideBar.setOnTouchingLetterChangedListener(new DeptTreeSectionListener(this)); 
				searchEdit.addTextChangedListener(new DeptTreeSearchTextWatcher(this)); 
				
				this.deptNoDataLayout = (FrameLayout) findViewById(R.id.frm_nodata_dept);
				this.deptNoDataText = (TextView) findViewById(R.id.txtv_nodataTitle_dept);
				this.deptNoDataLayout.setVisibility(View.GONE);
				// The empty-state panel starts hidden; showNoData reveals it and hides the list.
				this.deptNoDataLayout.setOnClickListener(this.noDataClickListener);

			}
		

 

		// 按返回键监听事件
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back is consumed and returns an empty choose_state with code 74 instead of the
			// default close.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.returnResult("");
					return true;
			}

			return super.onKeyDown(keyCode, event);
		}
}
