/*
 * Lets the user pick an approver for a workflow step. It reads the task identifiers from the
 * launching intent, posts userId, roleIds and token to the department tree endpoint, and lists the
 * users that come back. parseUsers flattens the department and user JSON into RecordModel rows
 * tagged with a pinyin letter, and filterUsers narrows and sorts those rows for the adapter as the
 * search text changes. sendResult broadcasts the caller's task extras back under the caller's
 * action and closes the screen. The layout must be in place before initViews, which ends by
 * calling loadUsers.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.SideBar;
import com.adapter.DeptTreeAdapter;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessRunStepChooseUser extends BaseActivity {
	PinyinHelper pinyinHelper;
	
	/**
	 * Unfiltered source rows for filterUsers, which returns early while this is null.
	 */
	List userList;
	
	/* UI component */
	private ClearEditText searchEdit;
	private TextView nodataTitle;
	FrameLayout nodataFrame;
	RecordRemarkComparator pinyinComparator;
	ListView deptListView;
	DeptTreeAdapter userAdapter;
	private SideBar sideBar;
    private TextView dialogText;
    private Button chooseButton;
    /* Parameters */
    private String taskId;
    private String processInstanceId;
    private String definitionId;
    private String operate;
    private String jsBackData;
    private String broadcastAction;
    
    /* Variables */
    int selectedIndex = 0;
    
    /**
     * Sent as the roleIds post parameter; it stays empty when jsBackData gives no readable
     * assigneeResult.
     */
    private String roleIds = "";
    
    /* 点击无数据或加载失败重新刷新 */
    private View.OnClickListener nodataClickListener = new RunStepChooseUserTabListener(this);
    /* 人员信息加载响应 */
    private Response.Listener successListener = new ProcessUserResponseListener(this);
    private Response.ErrorListener errorListener = new ProcessUserErrorListener(this);
    /* onclick listener */
    Handler handler = new ProcessUserSelectHandler(this);
    private android.os.Handler messageHandler = new ProcessUserNameHandler(this);
    private View.OnClickListener backClickListener = new ProcessCancelClickListener(this);
    private View.OnClickListener chooseClickListener = new ProcessConfirmClickListener(this);
	
    /**
	 * 解析数据
	 *
	 * deptName= 部门名称
	 */
	List parseUsers(JSONArray jarr){
		// Builds one RecordModel per user, and its fields carry other meanings: planCode holds the
		// department name, planName the user id, ownerName the trimmed user name and status the
		// account. A department with an empty user array adds nothing.
		List list = new ArrayList();
		RecordModel recordmodel = null;
		String firstname="";
		for(int i=0;i<jarr.length();i++){
			try {
				JSONObject jso = jarr.getJSONObject(i);
				// If a JSONException comes from a department entry, for example a missing user,
				// deptName or user field, the rest of that department is skipped and the loop goes
				// on to the next one; users already added from it stay.
				JSONArray userarr = jso.getJSONArray("user");
				if(userarr.length()>0){
					String deptname = jso.getString("deptName");
					
					for(int j=0;j<userarr.length();j++){
						
						recordmodel = new RecordModel(1);
						jso = userarr.getJSONObject(j);
						String uaccount = jso.getString("account");
						String userid = jso.getString("userId");
						String username = jso.getString("userName").toString().trim();
						
						recordmodel.setPlanCode(deptname);
						recordmodel.setPlanName(userid);
						recordmodel.setOwnerName(username);
						recordmodel.setStartDate("");
						recordmodel.setEndDate("");
						recordmodel.setStatus(uaccount);
						// The remark is the first character of the department's pinyin,
						// upper-cased, or "#" when the pinyin is empty. For example, pinyin
						// starting with "c" gives header "C" and remark "C " plus the department
						// name, while a header outside A-Z gives remark "#" alone.
						firstname = pinyinHelper.toPinyin(deptname);
						String header = (firstname + "#").substring(0, 1).toUpperCase();
		                if (header.matches("[A-Z]")) {
		                	recordmodel.setRemark(header.toUpperCase()+" "+deptname);
		                }else{
		                	recordmodel.setRemark("#");
		                }
						list.add(recordmodel);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	final void loadUsers(){
		// No request is sent when checkNetwork() returns true.
		if(DefaultApplication.checkNetwork()){
			return;
		}
		
		//组织Post参数
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("userId", userId);
		params.put("roleIds", roleIds);
		params.put("token", token);
		// The loading indicator is shown before the request is queued; the response and error
		// listeners receive the result.
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest freq = new FormPostRequest(ApiUrls.deptTreeUrl, successListener, errorListener, params);
        freq.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(freq);
		
	}
	
	/**
	 * Swaps the list for the no-data panel and shows msg in it.
	 */
	void showNoData(String msg){
		nodataFrame.setVisibility(View.VISIBLE);
		deptListView.setVisibility(View.GONE);
		nodataTitle.setText(msg);
	}

   	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	final void filterUsers(String filterStr) {
		// Returns with no change until both the parsed list and the adapter exist.
		if (userList == null || userAdapter == null) return;
		List list = new ArrayList();
		
		// An empty filter uses userList itself, so the sort below reorders the stored list in
		// place.
		if(TextUtils.isEmpty(filterStr)){     
			list = userList;
        }else{
            list.clear();
            for(Object obj:userList){
            	RecordModel rm = (RecordModel)obj;
            	String pname = rm.getPlanCode();
            	String oname = rm.getOwnerName();
                // A row matches when either its department name or its user name matches the
                // keyword.
                if(this.matchesKeyword(pname, filterStr)||this.matchesKeyword(oname, filterStr)){
                    list.add(rm);
                }
            }
        }
		
		// 根据a-z进行排序
		Collections.sort(list, pinyinComparator);
		userAdapter.setItems(list);
	}
	
	//将选择的数据发送出去
	final void sendResult() {
		 // The broadcast carries only the five values received from the caller, under the action
		 // read from broadSignSP, and then the screen closes.
		 Intent redirectionIntent = new Intent();
	     redirectionIntent.setAction(broadcastAction);
	      //设置待传递的Bundle数据
	     Bundle extras=new Bundle();
	     extras.putString("taskId", taskId);
	     extras.putString("processInstanceId", processInstanceId);
	     extras.putString("definitionId", definitionId);
	     extras.putString("operate", operate);
	     extras.putString("jsbackdata", jsBackData);
	     
	     redirectionIntent.putExtras(extras);
	     sendBroadcast(redirectionIntent);
	     finish();
	     
	}

	@Override
	public void initViews() {
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new RecordRemarkComparator();
		Bundle extras = getIntent().getExtras();
		// Requires the launching intent to carry extras; broadSignSP names the broadcast action
		// that sendResult uses.
		broadcastAction = extras.getString("broadSignSP");
		taskId = extras.getString("taskId");
		processInstanceId = extras.getString("processInstanceId");
		definitionId = extras.getString("definitionId");
		operate = extras.getString("operate");
		jsBackData = extras.getString("jsbackdata");
		
       	try {
   			// jsBackData must be JSON object text with an assigneeResult string; on JSONException
   			// the error is printed and roleIds keeps its empty default.
   			roleIds = (new JSONObject(jsBackData)).getString("assigneeResult");
   		} catch (JSONException e1) {
   			e1.printStackTrace();
   		}
		
		deptListView = (ListView) findViewById(R.id.listv_choosedept);
		ImageButton backbtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backbtn.setOnClickListener(backClickListener);
		
		chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClickListener);
		
		searchEdit = (ClearEditText) findViewById(R.id.edt_searchD);
		
		sideBar = (SideBar) findViewById(R.id.sidebarD);
		dialogText = (TextView) findViewById(R.id.dialogD);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new ProcessUserSideBarListener(this));
	    
		searchEdit.addTextChangedListener(new ProcessUserSearchWatcher(this));
		
		nodataFrame = (FrameLayout) findViewById(R.id.frm_nodata_dept);
		nodataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_dept);
		// The no-data panel starts hidden, and a tap on it triggers the reload listener.
		nodataFrame.setVisibility(View.GONE);
		nodataFrame.setOnClickListener(nodataClickListener);
		loadUsers();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		
		// Back shows a cancellation toast and finishes without broadcasting, and the key is
		// reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			super.showToast("您未选择审批人，审核取消", Toast.LENGTH_LONG);
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		
		return flag;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because its findViewById calls need it and it
		// ends by starting loadUsers.
		setContentView(R.layout.choosedepttrue);
		
		// Runs before initViews, so this clearing is done before loadUsers starts the request.
		AppDataDao.clearReimbursePerson(); 
		
		initViews();
	}
}
