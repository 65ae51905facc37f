/*
 * Shows one department fetched from the server: a breadcrumb path, its child departments and its
 * members, plus dialogs to rename, add a child to or delete the department and to remove or
 * reassign a member. onCreate reads "deptId" from the launching intent and posts it with loadDept.
 * parseDeptDetail turns a response into currentDept and updates pathBuilder, and refreshUi draws
 * those two onto the screen. deptId, currentDept, pathBuilder, appendPath and deptStack are shared
 * by these steps. Every request method builds a form map that includes token, adds a
 * FormPostRequest with DefaultApplication.retryPolicy to requestQueue, and runs only when
 * DefaultApplication.checkNetwork() returns false.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptDetailActivity extends BaseActivity {
	String deptOrder;
	FrameLayout emptyLayout;
	TextView emptyTitleText;
	
	static final String TAG=DeptDetailActivity.class.getSimpleName();
	private TextView titleText;
	private TextView modifyText;
	private ImageButton backButton;
	/**
	 * Holds DeptInfo objects. goBack pops one and makes it current, and when the stack is null or
	 * empty the back action finishes the activity instead.
	 */
	Stack deptStack=null;
	
	private TextView deptNameText;
	private TextView deptMemberText;
	
	private CheckBox includeDepartureBox;
	XListView childDeptList;
	XListView deptMembersList;
	
	private LayoutInflater inflater=null;
	
	String deptId=null;
	String pendingDeptId=null;
	/**
	 * Breadcrumb of department names joined by "》", for example "Head》Sales". It is created in
	 * onCreate, extended or rewritten by parseDeptDetail, and trimmed by goBack.
	 */
	private StringBuilder pathBuilder=null;
	/**
	 * The department most recently parsed or popped. refreshUi draws nothing while this is null.
	 */
	com.bean.DeptInfo currentDept=null;
	/**
	 * When true, the next parseDeptDetail appends the name as a new path level; when false it
	 * replaces the last level. parseDeptDetail sets it back to true after every use, so the false
	 * set by reloadDept affects one response only.
	 */
	Boolean appendPath = true;
	
	/**
	 * Assigned in initResponseListeners, so they stay null until onCreate has run that method,
	 * which it does before loadDept passes them to a request.
	 */
	private Response.Listener deptSuccessListener = null;
	private Response.ErrorListener deptErrorListener = null;
	
	com.adapter.DeptMemberAdapter memberAdapter=null;
	com.adapter.AttendanceDataAdapter childDeptAdapter=null;
	
	AlertDialog modifyDeptMenuDialog=null;
	private TextView popupDeptName;
	private TextView modifyDeptButton;
	private TextView addChildDeptButton;
	private TextView deleteDeptButton;
	private TextView addMemberButton;
	private TextView popupCancelButton;
	
	AlertDialog modifyDeptDialog=null;
	EditText modifyDeptNameEdit;
	EditText modifyDeptOrderEdit;
	private TextView modifyDeptCancelButton;
	private TextView modifyDeptOkButton;
	
	AlertDialog addChildDeptDialog=null;
	EditText addChildNameEdit;
	private EditText addChildOrderEdit;
	private TextView addChildCancelButton;
	private TextView addChildOkButton;
	
	AlertDialog deleteDeptDialog=null;
	private TextView deleteHintText;
	private TextView deleteDeptOkButton;
	
	AlertDialog memberMenuDialog=null;
	AlertDialog deleteUserDialog=null;
	
	/**
	 * Each request type has its own success and error listener, and each listener is given this
	 * activity.
	 */
	private Response.Listener modifyDeptSuccessListener = new DeptDetailResponseListener(this);
	private Response.ErrorListener modifyDeptErrorListener = new DeptRequestErrorListener(this);
	private Response.Listener addChildSuccessListener = new DeptSaveResponseListener(this);
	private Response.ErrorListener addChildErrorListener = new DeptMemberErrorListener(this);
	private Response.Listener deleteDeptSuccessListener = new DeptMemberResponseListener(this);
	private Response.ErrorListener deleteDeptErrorListener = new DeptActionErrorListener(this);
	private Response.Listener deleteUserSuccessListener = new DeptOrderResponseListener(this);
	private Response.ErrorListener deleteUserErrorListener = new DeptOrderErrorListener(this);
	
	private Response.Listener loadUsersSuccessListener = new DeptOdrResponseListener(this);
	private Response.ErrorListener loadUsersErrorListener = new DeptDetailErrorListener(this);
	
	private Response.Listener moveUserSuccessListener = new DeptDetailUpdateListener(this);
	private Response.ErrorListener moveUserErrorListener = new DeptDetailUpdateErrorListener(this);
	
	/**
	 * The dialog is shown before its content is set, because an AlertDialog installs its own
	 * layout when first shown and would replace content set earlier. Each call inflates a fresh
	 * layout and binds new listeners to this member, so the menu always acts on the row that was
	 * tapped.
	 */
	void showMemberMenu(final com.bean.DeptMember member){
		memberMenuDialog.show();
		View view=inflater.inflate(R.layout.pop_modify_member, null);
		memberMenuDialog.setContentView(view);
		memberMenuDialog.getWindow().setGravity(Gravity.BOTTOM);
		// Clearing this flag lets the dialog window interact with the soft keyboard.
		memberMenuDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		TextView modify=(TextView)memberMenuDialog.getWindow().findViewById(R.id.tv_modify_member);
		TextView delete=(TextView)memberMenuDialog.getWindow().findViewById(R.id.tv_delete_member);
		TextView cancelView=(TextView)memberMenuDialog.getWindow().findViewById(R.id.tv_cancel);
		TextView memberName=(TextView)memberMenuDialog.getWindow().findViewById(R.id.tv_member_name);
		TextView dept=(TextView)memberMenuDialog.getWindow().findViewById(R.id.tv_modify_upper);
		memberName.setText(member.getUserName());
		modify.setOnClickListener(new DeptModifyMemberClickListener(DeptDetailActivity.this,member));
		delete.setOnClickListener(new DeptDeleteMemberClickListener(DeptDetailActivity.this,member));
		cancelView.setOnClickListener(new DeptDialogCloseClickListener(DeptDetailActivity.this));
		dept.setOnClickListener(new DeptChooseColleagueClickListener(DeptDetailActivity.this,member));
	}
	
	/**
	 * Only reveals the empty panel and sets its text. It hides no list, so callers hide the lists
	 * themselves.
	 */
	private void showEmptyState(String info){
		emptyLayout.setVisibility(View.VISIBLE);
		emptyTitleText.setText(info);
	}
	
	/**
	 * The first call creates the adapter and attaches it. Later calls swap the array and notify.
	 * goBack sets the adapter to null so that the next refresh builds a new one.
	 */
	private void showMembers(JSONArray array){
		if(memberAdapter==null){
			memberAdapter=new com.adapter.DeptMemberAdapter(DeptDetailActivity.this,array);
			deptMembersList.setAdapter(memberAdapter);
		}else{
			memberAdapter.setJsonArray(array);
			memberAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Reads only element 0 of "data". Any missing key makes getString or getJSONArray throw
	 * JSONException, which is passed to the caller, and currentDept may then be left half filled.
	 */
	void parseDeptDetail(JSONObject json)throws JSONException{
		// The test is on the "data" array, not on "users". An entry whose "users" array is empty
		// still takes this branch and fills currentDept with empty lists.
		if(json.getJSONArray("data").length()>0){ //若该部门下有成员
			currentDept=new com.bean.DeptInfo();
			currentDept.setData(json.getJSONArray("data").getJSONObject(0));
			currentDept.setDeptId(currentDept.getData().getString("deptId"));
			currentDept.setDeptName(currentDept.getData().getString("deptName"));
//--------------设置childDepts-------------------------------------------------------------------			
			List childDepts=new ArrayList();
			JSONArray childDeptArray=currentDept.getData().getJSONArray("childDept");
			for(int j=0;j<childDeptArray.length();j++){
				com.bean.ChildDeptInfo childDept=new com.bean.ChildDeptInfo();
				JSONObject dept=childDeptArray.getJSONObject(j);
				childDept.setDeptId(dept.getString("deptId"));
				childDept.setDeptName(dept.getString("deptName"));
				childDept.setUsers(dept.getString("users"));
				childDepts.add(childDept);
			}
			currentDept.setChildDepts(childDepts);
//--------------设置members-------------------------------------------------------------------------			
			List members=new ArrayList();
			JSONArray users=currentDept.getData().getJSONArray("users");
			for(int i=0;i<users.length();i++){
				com.bean.DeptMember member=new com.bean.DeptMember();
				JSONObject user=users.getJSONObject(i);
				member.setUserName(user.getString("userName"));
				member.setUserId(user.getString("userId"));
				members.add(member);
			}
			currentDept.setMembers(members);

		}else{
			// With no data entry, currentDept keeps only an id and a name, so the path and the
			// delete dialog still have a name. On the first load the name comes from the intent's
			// "deptName" extra. Later, the name of the previous currentDept is kept while the id
			// becomes the present deptId.
			showEmptyState("该部门没有人");
			if(currentDept==null){
				currentDept=new com.bean.DeptInfo();
				currentDept.setDeptId(deptId);
				Bundle bundle=getIntent().getExtras();
				String deptName=bundle.getString("deptName");
				currentDept.setDeptName(deptName);
			}else{
				com.bean.DeptInfo tempInfo=new com.bean.DeptInfo();
				tempInfo.setDeptId(deptId);
				tempInfo.setDeptName(currentDept.getDeptName());
				currentDept=tempInfo;
			}
		}
		
		// Example: pathBuilder "Head" with appendPath true and name "Sales" gives "Head》Sales".
		// With appendPath false and name "Sales2", lastIndexOf("》") is 4, so characters from 5
		// onward are dropped, giving "Head》Sales2". When there is no separator, the whole builder
		// is replaced by the name.
		if(appendPath){
			if(pathBuilder!=null && pathBuilder.length()>0){
				pathBuilder.append("》");
				pathBuilder.append(currentDept.getDeptName());
			}else{
				pathBuilder.append(currentDept.getDeptName());
			}
		}else{
			int index=	pathBuilder.lastIndexOf("》");
			if(index>=0){
				pathBuilder.delete(index+1, pathBuilder.length());
				pathBuilder.append(currentDept.getDeptName());
			}else{
				pathBuilder.delete(0, pathBuilder.length());
				pathBuilder.append(currentDept.getDeptName());
			}
			
		}
		
		// Restores the default, so every later load adds a level unless reloadDept clears the flag
		// again.
		appendPath=true;
	}
	
	/**
	 * The OK button's listener is bound to this member, so the confirmation always deletes the
	 * user it names.
	 */
	void showDeleteUserDialog(final com.bean.DeptMember member){
		deleteUserDialog.show();
		View view=inflater.inflate(R.layout.pop_delete_user_confirm, null);
		deleteUserDialog.setContentView(view);
		TextView userName=(TextView)deleteUserDialog.getWindow().findViewById(R.id.tv_member_name);
		userName.setText(member.getUserName());
		TextView ok=(TextView)deleteUserDialog.getWindow().findViewById(R.id.tv_delete_user_OK);
		ok.setOnClickListener(new DeptRemoveMemberClickListener(DeptDetailActivity.this,member));
	}
	
	private void showChildDepts(JSONArray array){
		if(childDeptAdapter==null){
			childDeptAdapter=new com.adapter.AttendanceDataAdapter(DeptDetailActivity.this,array);
			childDeptList.setAdapter(childDeptAdapter);
		}else{
			childDeptAdapter.setData(array);
			childDeptAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sends the member's userId as "subUserId". A null member sends nothing and shows no loading
	 * indicator.
	 */
	void requestDeleteUser(com.bean.DeptMember member){
		if(!com.qcremote.DefaultApplication.checkNetwork()){
			if(member!=null){
				  String userId = member.getUserId();
				  Map<String, String> params = new HashMap<String, String>();
					params.put("subUserId", userId);
					params.put("token", token);
					FormPostRequest request=new FormPostRequest(ApiUrls.deleteUserUrl, deleteUserSuccessListener, deleteUserErrorListener, params);
					request.setRetryPolicy(DefaultApplication.retryPolicy);
					requestQueue.add(request);
					showLoading(getResources().getString(R.string.loading_info), true);
			}
		}
	}
	
	/**
	 * Only upuserId carries a chosen value. Every other profile field is sent as an empty string,
	 * and userId is the member the menu was opened for.
	 */
	private void requestMoveUser(String memberId,String upUserId){
		if(!com.qcremote.DefaultApplication.checkNetwork()){
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", memberId);
			params.put("name", "");
			params.put("phone", "");
			params.put("email", "");
			params.put("sex", "");
			params.put("birth", "");
			params.put("deptId", "");
			params.put("station", "");  
			params.put("upuserId", upUserId);
			params.put("token", token);
			showLoading("修改中，请稍后...", true);
			FormPostRequest request=new FormPostRequest(ApiUrls.updateUserDataUrl, moveUserSuccessListener, moveUserErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}
	
	/**
	 * Must run after setContentView. bindListeners, initListViews and refreshUi all use these
	 * fields, so onCreate calls this method before them.
	 */
	private void findViews(){
		
		titleText=(TextView)findViewById(R.id.txtv_maintitle);
		modifyText=(TextView)findViewById(R.id.txtv_modify);
		deptNameText=(TextView)findViewById(R.id.tv_dept_name);
		deptMemberText=(TextView)findViewById(R.id.tv_dept_member);
	    backButton=(ImageButton)findViewById(R.id.imgbtn_mainback);
		includeDepartureBox=(CheckBox)findViewById(R.id.cb_include_departure);
		childDeptList=(XListView)findViewById(R.id.xlist_child_dept);
		deptMembersList=(XListView)findViewById(R.id.xlist_dept_members);
		emptyLayout=(FrameLayout)findViewById(R.id.frm_nodata);
		emptyTitleText=(TextView)findViewById(R.id.txtv_nodataTitle);
	
	}
	
	/**
	 * Turns off pull-to-load paging and turns on pull-to-refresh for both lists.
	 */
	private void initListViews(){
		childDeptList.setPullLoadEnable(false);
		childDeptList.setPullRefreshEnable(true);
		
		deptMembersList.setPullLoadEnable(false);
		deptMembersList.setPullRefreshEnable(true);
	}
	
	private void bindListeners(){
		backButton.setOnClickListener(new DeptDetailSaveListener(DeptDetailActivity.this));
		emptyLayout.setOnClickListener(new DeptDetailReloadListener(DeptDetailActivity.this));
		childDeptList.setXListViewListener(new DeptDetailPullRefreshListener(DeptDetailActivity.this));
		deptMembersList.setXListViewListener(new DeptDetailPullLoadListener(DeptDetailActivity.this));
		childDeptList.setOnItemClickListener(new DeptListItemClickListener(DeptDetailActivity.this));
		deptMembersList.setOnItemClickListener(new DeptMemberItemClickListener(DeptDetailActivity.this));
		modifyText.setOnClickListener(new DeptMoreMenuClickListener(DeptDetailActivity.this));
	
	}
	
	/**
	 * Creates the inflater that every show method uses. The dialogs start empty and get their
	 * layouts each time they are shown.
	 */
	private void initDialogs(){
		inflater=LayoutInflater.from(this);
		modifyDeptMenuDialog=new AlertDialog.Builder(this).create();
		modifyDeptDialog=new AlertDialog.Builder(this).create();
		addChildDeptDialog=new AlertDialog.Builder(this).create();
		deleteDeptDialog=new AlertDialog.Builder(this).create();
		deleteDeptDialog=new AlertDialog.Builder(this).create();
		memberMenuDialog=new AlertDialog.Builder(this).create();
		deleteUserDialog=new AlertDialog.Builder(this).create();
	}
	
	/****************
	 * 读取当前部门ID *
	 ****************/
	private void readDeptId(){
		// The id read here is the one that loadDept, submitModifyDept, submitAddChildDept and
		// deleteDept post.
		Bundle bundle=getIntent().getExtras();
		deptId = bundle.getString("deptId");
		
	}
	/**********************************
	 * 初始化Volley请求及对应的Listener *
	 ***********************************/
	private void initResponseListeners(){
		
		deptSuccessListener = new DeptDetailResponseListener2(DeptDetailActivity.this);
		deptErrorListener=new DeptLoadErrorListener2(DeptDetailActivity.this);
	}
	/***********************
	 * 加载部门详情请求部门架构、部门人员、子部门列表*
	 ***********************/
	final void loadDept(){
		// The response goes to deptSuccessListener or deptErrorListener, which were set in
		// initResponseListeners.
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> params = new HashMap<String, String>();
			if(deptId==null || "".equals(deptId)){
				showToast("数据异常请联系管理员", Toast.LENGTH_SHORT);
			}
			params.put("deptId", deptId);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info),true);
		    FormPostRequest request=new FormPostRequest(ApiUrls.deptAndUserUrl, deptSuccessListener, deptErrorListener,  params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
		    requestQueue.add(request);
		}
	}
	
	/**
	 * Lists are shown only when the parsed bean lists are non-empty, but the adapters receive the
	 * raw JSON arrays from getData(). After an empty response getChildDepts() and getMembers() are
	 * null, so both lists are hidden and the empty panel is shown.
	 */
	final void refreshUi()throws JSONException{
		if(currentDept!=null){
		
			deptNameText.setText(pathBuilder.toString());//设置部门地址
			if(currentDept.getChildDepts()!=null && currentDept.getChildDepts().size()>0){//单独设置子部门
				childDeptList.setVisibility(View.VISIBLE);
				showChildDepts(currentDept.getData().getJSONArray("childDept"));//显示子部门
			}else{
				childDeptList.setVisibility(View.GONE);
			}
			if(currentDept.getMembers()!=null && currentDept.getMembers().size()>0){//设置部门人员
				deptMembersList.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				showMembers(currentDept.getData().getJSONArray("users"));
				
			}else{
				deptMembersList.setVisibility(View.GONE);
				showEmptyState(getResources().getString(R.string.loading_nodata));
			}
		}
	}
	
	
	/***************
	 * 显示部门菜单 *
	 ***************/
	final void showModifyDeptMenu(){
		modifyDeptMenuDialog.show();
		View view=inflater.inflate(R.layout.pop_modify_dept, null);
		modifyDeptMenuDialog.setContentView(view);
		modifyDeptMenuDialog.getWindow().setGravity(Gravity.BOTTOM);
		// These views belong to a layout inflated just now, so the fields are replaced on every
		// call and point to the latest menu.
		popupDeptName=(TextView)modifyDeptMenuDialog.getWindow().findViewById(R.id.tv_dept_name);
		modifyDeptButton=(TextView)modifyDeptMenuDialog.getWindow().findViewById(R.id.tv_modify_dept);
		addChildDeptButton=(TextView)modifyDeptMenuDialog.getWindow().findViewById(R.id.tv_add_child_dept);
		deleteDeptButton=(TextView)modifyDeptMenuDialog.getWindow().findViewById(R.id.tv_delete_dept);
		addMemberButton=(TextView)modifyDeptMenuDialog.getWindow().findViewById(R.id.tv_add_member);
		popupCancelButton=(TextView)modifyDeptMenuDialog.getWindow().findViewById(R.id.tv_cancel);
		modifyDeptButton.setOnClickListener(new DeptMenuConfirmClickListener(DeptDetailActivity.this));
		addChildDeptButton.setOnClickListener(new DeptAddChildClickListener(DeptDetailActivity.this));
		deleteDeptButton.setOnClickListener(new DeptDeleteMenuClickListener(DeptDetailActivity.this));
		addMemberButton.setOnClickListener(new DeptAddMemberClickListener(DeptDetailActivity.this));
		popupCancelButton.setOnClickListener(new DeptDialogDismissClickListener(DeptDetailActivity.this));
	}
	/*****************
	 * 弹出修改部门框 *
	 *****************/
	final void showModifyDeptDialog(){
		// The edit fields are assigned only here, so submitModifyDept needs this dialog to have
		// been shown first.
		modifyDeptDialog.show();
		View view=inflater.inflate(R.layout.pop_modify_dept_click, null);
		modifyDeptDialog.setContentView(view);
		modifyDeptDialog.getWindow().setGravity(Gravity.CENTER);
		modifyDeptDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		modifyDeptNameEdit=(EditText)modifyDeptDialog.getWindow().findViewById(R.id.et_dept_name);
		modifyDeptOrderEdit=(EditText)modifyDeptDialog.getWindow().findViewById(R.id.et_dept_order);
		modifyDeptCancelButton=(TextView)modifyDeptDialog.getWindow().findViewById(R.id.tv_modify_dept_cancel);
		modifyDeptOkButton=(TextView)modifyDeptDialog.getWindow().findViewById(R.id.tv_modify_dept_OK);
		modifyDeptCancelButton.setOnClickListener(new DeptInputCancelClickListener(DeptDetailActivity.this));
		modifyDeptOkButton.setOnClickListener(new DeptNameSaveClickListener(DeptDetailActivity.this));
	}
	
	
	/******************
	 * 弹出添加子部门框 *
	 ****************/
	final void showAddChildDialog(){
		// addChildNameEdit and addChildOrderEdit are set only here, and submitAddChildDept reads
		// them.
		addChildDeptDialog.show();
		View view=inflater.inflate(R.layout.pop_add_child_dept_click, null);
		addChildDeptDialog.setContentView(view);
		addChildDeptDialog.getWindow().setGravity(Gravity.CENTER);
		addChildDeptDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		addChildNameEdit=(EditText)addChildDeptDialog.getWindow().findViewById(R.id.et_dept_name);
		addChildOrderEdit=(EditText)addChildDeptDialog.getWindow().findViewById(R.id.et_dept_order);
		addChildCancelButton=(TextView)addChildDeptDialog.getWindow().findViewById(R.id.tv_add_dept_cancel);
		addChildOkButton=(TextView)addChildDeptDialog.getWindow().findViewById(R.id.tv_add_dept_OK);
		addChildCancelButton.setOnClickListener(new DeptSecondaryDialogCancelClickListener(DeptDetailActivity.this));
		addChildOkButton.setOnClickListener(new DeptNameValidateClickListener(DeptDetailActivity.this));
	}
	/*******************
	 * 弹出删除部门框  *
	 *****************/
	final void showDeleteDeptDialog(){
		deleteDeptDialog.show();
		View view=inflater.inflate(R.layout.pop_delete_dept_click, null);
		deleteDeptDialog.setContentView(view);
		deleteHintText=(TextView)deleteDeptDialog.getWindow().findViewById(R.id.tv_delete_dept_name_hint);
		// Needs a non-null currentDept in order to build the hint text.
		deleteHintText.setText("你确定删除 " +currentDept.getDeptName()+" 这个部门吗？");
		deleteDeptOkButton=(TextView)deleteDeptDialog.getWindow().findViewById(R.id.tv_delete_dept_OK);
		deleteDeptOkButton.setOnClickListener(new DeptDeleteConfirmClickListener(DeptDetailActivity.this));
		
	}
	
	/************
	 * 提交修改部门请求 *
	 ************/
	final void submitModifyDept(){
		// The name and order text are posted exactly as typed, with "odr" sent as a string. This
		// method does not validate them.
		if(!DefaultApplication.checkNetwork()){
			 String deptId=DeptDetailActivity.this.deptId;
			 String deptName=modifyDeptNameEdit.getText().toString();
			 String odr=modifyDeptOrderEdit.getText().toString();
			 Map<String, String> params=new HashMap<String, String>();
				params.put("deptId", deptId);
				params.put("deptName", deptName);
				params.put("odr", odr);
				params.put("token", token);
				FormPostRequest request=new FormPostRequest(ApiUrls.updateDeptUrl, modifyDeptSuccessListener, modifyDeptErrorListener, params);
				request.setRetryPolicy(DefaultApplication.retryPolicy);
				requestQueue.add(request);
				showLoading(getResources().getString(R.string.loading_info), true);
		}
	}
	
	/************
	 * 提交添加子部门请求 *
	 ************/
	final void submitAddChildDept(){
		// The new department's parentId is the current deptId, and userId comes from the base
		// activity.
		if(!DefaultApplication.checkNetwork()){
			 String deptName=addChildNameEdit.getText().toString();
			 String odr=addChildOrderEdit.getText().toString();
			 String pId=deptId;
			    Map<String, String> params = new HashMap<String, String>();
				params.put("userId", userId);
				params.put("deptName", deptName);
				params.put("odr", odr);
				params.put("parentId", pId);
				params.put("token", token);
			    FormPostRequest request=new FormPostRequest(ApiUrls.addDeptUrl, addChildSuccessListener, addChildErrorListener, params);
			    request.setRetryPolicy(DefaultApplication.retryPolicy);
			    requestQueue.add(request);
			    showLoading(getResources().getString(R.string.loading_info), true);
		}
	}
	
	/************
	 * 提交删除部门请求 *
	 ************/
	final void deleteDept(){
		// Posts only the current deptId and token. What happens next is decided by
		// deleteDeptSuccessListener and deleteDeptErrorListener.
		if(!DefaultApplication.checkNetwork()){
			String deptId=DeptDetailActivity.this.deptId;
			Map<String, String> params=new HashMap<String, String>();
			params.put("deptId", deptId);
			params.put("token", token);
			FormPostRequest request=new FormPostRequest(ApiUrls.deleteDeptUrl, deleteDeptSuccessListener, deleteDeptErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
			showLoading(getResources().getString(R.string.loading_info), true);
	   }
	}
	
	/**
	 * Example: with the path "Head》Sales", popping drops everything from index 4, giving "Head".
	 * The popped department is drawn at once from its saved data, and then reloadDept fetches it
	 * again with appendPath false, so the server's name replaces "Head" instead of being added
	 * after it.
	 */
	final void goBack(){
		if(deptStack==null || deptStack.isEmpty()){
		    finish();
		    return;
		}else{
			currentDept=(com.bean.DeptInfo)deptStack.pop();
			deptId=currentDept.getDeptId();
			int index=	pathBuilder.lastIndexOf("》");
			if(index>=0){
				pathBuilder.delete(index, pathBuilder.length());
			}
			try {
					// Clearing the adapters makes refreshUi build new ones instead of reusing
					// adapters that hold the child department's arrays.
					childDeptAdapter=null;
					memberAdapter=null;
					refreshUi();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		reloadDept();
	}
	
	/**
	 * Unlike loadDept, posts to deptByIdUrl and sends its result to loadUsersSuccessListener or
	 * loadUsersErrorListener.
	 */
	final void loadDeptUsers(){
		if(!DefaultApplication.checkNetwork()){
			Map<String,String> params=new HashMap<String,String>();
			params.put("deptId", deptId);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request=new FormPostRequest(ApiUrls.deptByIdUrl, loadUsersSuccessListener, loadUsersErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}
	
	/************
	 * 重新加载部门人员*
	 ************/
	private void reloadDept(){
		appendPath = false;//不追加部门路径，替换最后一级
		loadDept();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For 300, the result Intent must carry extras. Its "userId" is used as the new superior
		// of its "subUserId", the member, for requestMoveUser.
		if(requestCode==300 && data!=null){
			Bundle bundle=data.getExtras();
			String upUserId=bundle.getString("userId");
			if(upUserId!=null && !upUserId.equals("")){
				requestMoveUser(bundle.getString("subUserId"),upUserId);
			}
		}else if (requestCode==123){
			reloadDept();
		}else if (requestCode==321){
			reloadDept();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dept_detail_activity);
		// The stack and the path must exist before any response arrives. The listeners must be set
		// before loadDept, because loadDept hands them to the request.
		deptStack=new Stack();
		pathBuilder=new StringBuilder();
		initDialogs();
		findViews();
		initListViews();
		bindListeners();
		readDeptId();
		initResponseListeners();
		loadDept();
		
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press goes through goBack, which either climbs one level up or finishes the
		// activity.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			goBack();
		}
		return false;
	}

}
