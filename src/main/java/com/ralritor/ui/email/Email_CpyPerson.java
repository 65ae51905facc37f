/*
 * Lets the user pick CC recipients for an email from three tabs (recent contacts, departments and
 * a full person list), plus whole-company and own-department checkboxes. Each tab fetches JSON
 * through Volley form POSTs, parses it into an adapter, and the adapters report ticks back through
 * Handlers. The selection itself lives in AppDataDao tables, not in this class, so the handlers
 * shown here follow a change with refreshAdapters or updateSelectionSummary, which re-read the
 * stored counts and re-sync check marks on all three lists. Sending or going back returns result
 * code 32 with a "chooseState" extra.
 */
package com.ralritor.ui.email;

import android.app.AlertDialog;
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.ColleagueAdapter2;
import com.adapter.DeptAdapter;
import com.adapter.DeptUserAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.component.ClearEditText;
import com.component.OnStringValueListener;
import com.component.SideBar;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.Item;
import com.app.model.ItemRemarkComparator;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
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

public class Email_CpyPerson extends BaseActivity{
	TextView mainTitle;
	boolean needSync;
	PinyinHelper pinyinHelper;
	protected int nearCount = 0;
	protected int deptCount = 0;
	protected int personCount = 0;
	protected FrameLayout nearNoDataFrame;
	protected TextView nearNoDataTitle;
	protected FrameLayout deptNoDataFrame ;
	protected TextView deptNoDataTitle;
	protected FrameLayout personNoDataFrame;
	protected TextView personNoDataTitle;
	private TextView line1Text;
	private RelativeLayout listBottomLayout;
	private LinearLayout deptLayout;
	private Button sendButton;
	CheckBox allCompanyCheckBox;
	CheckBox myDeptCheckBox;
	// The login user's own department, whose people the my-dept box picks.
	String myDeptName = DefaultApplication.readString("User_Info", "deptId");
	private Button nearChooseButton;
	private Button chooseDeptButton;
	private Button choosePersonButton;
	ListView nearChooseListView;
	ListView choosePersonListView;
	ListView chooseDeptListView;
	DeptUserAdapter nearAdapter;
	private LinearLayout nearChooseLayout;
	private LinearLayout chooseDeptLayout;
	private LinearLayout choosePersonLayout;
	private TextView chooseDetailText;
	private ClearEditText deptSearchEdit;
	private SideBar deptSideBar;
	private TextView deptDialogText;
	DeptAdapter deptAdapter;
	/**
	 * Full, unfiltered department list from the last department response. filterDepartments draws
	 * from it, and an empty search sorts it in place.
	 */
	List deptList;
	ItemRemarkComparator deptComparator;
	private ClearEditText personSearchEdit;
	private SideBar personSideBar;
	private TextView personDialogText;
	ColleagueAdapter2 personAdapter;
	/**
	 * Full person list from the last person response. filterPersons reads it, and an empty keyword
	 * hands this same list to the adapter after sorting it in place.
	 */
	List personList;
	RecordRemarkComparator personComparator;
	String title;
	private TextView nearChooseTab;
	private TextView deptTab;
	private TextView personTab;
	/**
	 * Overwritten in onCreate from the "type" extra and posted with the recent-contacts request.
	 */
	private String type = "";
	/**
	 * Holds whichever JSON array, recent contacts or departments, was parsed last; each successful
	 * response of either kind replaces it.
	 */
	JSONArray cachedJsonArray = null;
	/**
	 * Stores the whole response through AppDataDao first, so the temp person tables are filled
	 * even for departments that get no row here. It then builds one Item per department, with the
	 * name holding deptId and the code holding deptName. An entry that fails JSON parsing is
	 * printed and skipped; i still advances after the catch, so the loop ends once i reaches the
	 * array length.
	 */
	List parseDepartments(JSONArray deptArray){
        List deptItems = new ArrayList();
        AppDataDao.saveTempDeptPersonsFromJson(deptArray);
        int i=0;
        while(true){
        	try{
                if(i>=deptArray.length()){
                    return deptItems;
                }
                JSONObject deptObj = deptArray.getJSONObject(i);
                JSONArray userList = deptObj.getJSONArray("user");
                // Departments with an empty user array are left out of the list, though they were
                // still saved above.
                if(userList.length() > 0){
                	Item item = new Item();
                	String deptId = deptObj.getString("deptId");
                	String deptName = deptObj.getString("deptName");
                	item.setName(deptId);
                	item.setCode(deptName);
                    String en = pinyinHelper.toPinyin(deptName);
                    // Appending '#' before taking the first character turns an empty pinyin into
                    // '#'. For example, "caiwu" gives "C", and a pinyin starting with a digit
                    // fails the A-Z test below and is filed under '#'.
                    en = (en + "#").substring(0,1).toUpperCase();
                    if(en.matches("[A-Z]")){
                		item.setRemark(en.toUpperCase());
                	}else{
                		item.setRemark("#");
                	}
                	deptItems.add(item);
                }
        	}catch(JSONException e){
        		e.printStackTrace();
        	}
        	i++;
        }   
	}
	@Override
	public void initViews(){
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		deptComparator = new ItemRemarkComparator();
		personComparator = new RecordRemarkComparator();
		listBottomLayout = (RelativeLayout)findViewById(R.id.rll_listbottm);
		// These three views are hidden on this screen.
		listBottomLayout.setVisibility(View.GONE);
		line1Text = (TextView)findViewById(R.id.txtv_line1);
		line1Text.setVisibility(View.GONE);
		deptLayout = (LinearLayout)findViewById(R.id.ll_dept);
		deptLayout.setVisibility(View.GONE);
		ImageButton backButton = (ImageButton)findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClick);
		nearChooseTab = (TextView)findViewById(R.id.txtv_nearchoose);
		deptTab = (TextView)findViewById(R.id.txtv_dept);
		personTab = (TextView)findViewById(R.id.txtv_person);
		allCompanyCheckBox = (CheckBox)findViewById(R.id.ckb_allcmp);
		myDeptCheckBox = (CheckBox)findViewById(R.id.ckb_mydept);
		allCompanyCheckBox.setOnClickListener(allCompanyClick);
		myDeptCheckBox.setOnClickListener(myDeptClick);
		nearChooseListView = (ListView) findViewById(R.id.listv_nearchoose);
		choosePersonListView = (ListView)findViewById(R.id.listv_chooseperson);
		chooseDeptListView = (ListView)findViewById(R.id.listv_choosedept);
		mainTitle = (TextView)findViewById(R.id.txtv_maintitle);
		mainTitle.setText(title);
		sendButton = (Button)findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClick);
		nearChooseButton = (Button)findViewById(R.id.btn_nearchoose);
		nearChooseButton.setOnClickListener(nearChooseClick);
		chooseDeptButton = (Button)findViewById(R.id.btn_choosedept);
		chooseDeptButton.setOnClickListener(chooseDeptClick);
		choosePersonButton = (Button)findViewById(R.id.btn_chooseperson);
		choosePersonButton.setOnClickListener(choosePersonClick);
		nearChooseLayout = 	(LinearLayout)findViewById(R.id.ll_nearchoose);
		chooseDeptLayout = (LinearLayout)findViewById(R.id.ll_choosedept);
		choosePersonLayout = (LinearLayout)findViewById(R.id.ll_chooseperson);
		nearChooseLayout.setVisibility(View.VISIBLE);
		chooseDeptLayout.setVisibility(View.GONE);
		choosePersonLayout.setVisibility(View.GONE);
		chooseDetailText = (TextView)findViewById(R.id.txtv_choosedetail);
		chooseDetailText.setOnClickListener(chooseDetailClick);
		// Starting summary before any stored selection is counted; onCreate replaces it through
		// updateSelectionSummary.
		chooseDetailText.setText("已选择：0个部门,0个同事");
		ImageView openImage = (ImageView)findViewById(R.id.imgv_open);
		openImage.setOnClickListener(chooseDetailClick);
		
		deptSearchEdit = (ClearEditText)findViewById(R.id.edt_searchD);
    	deptSideBar = (SideBar)findViewById(R.id.sidebarD);
    	deptDialogText = (TextView)findViewById(R.id.dialogD);
    	deptSideBar.setTextView(deptDialogText);
    	deptSideBar.setOnTouchingLetterChangedListener(new CpyPersonLetterScrollListener(this));
    	
    	// Each keystroke refilters departments from the full deptList; only onTextChanged acts.
    	deptSearchEdit.addTextChangedListener(new TextWatcher(){ 
            public void onTextChanged(CharSequence s, int start, int before, int count){
            	String keyword = s.toString();
            	filterDepartments(keyword);
            }
    	    public void beforeTextChanged(CharSequence s, int start, int count, 
    	      int after) {
            	
    	    }
            public void afterTextChanged(Editable s){
            	
            }
        });
        
        personSearchEdit = (ClearEditText)findViewById(R.id.edt_searchP);
        
        personSideBar = (SideBar)findViewById(R.id.sidebarP);
        personDialogText = (TextView)findViewById(R.id.dialogP);
        personSideBar.setTextView(personDialogText);
        personSideBar.setOnTouchingLetterChangedListener(new CpyPersonGridLetterScrollListener(this));

        // Each keystroke refilters people from the full personList by name.
        personSearchEdit.addTextChangedListener(new TextWatcher(){ 
            public void onTextChanged(CharSequence s, int start, int before, int count){
            	String keyword = s.toString();
            	filterPersons(keyword);
            }
    	    public void beforeTextChanged(CharSequence s, int start, int count, 
    	      int after){
    	    	 
    	    }
            public void afterTextChanged(Editable s){
            	
            }
        });
		nearNoDataFrame = (FrameLayout)findViewById(R.id.frm_nodata_near);
		nearNoDataTitle = (TextView)findViewById(R.id.txtv_nodataTitle_near);
		nearNoDataFrame.setVisibility(View.GONE);
		nearNoDataFrame.setOnClickListener(new PersonPanelClickListener(this));
		
		deptNoDataFrame = (FrameLayout)findViewById(R.id.frm_nodata_dept);
		deptNoDataTitle = (TextView)findViewById(R.id.txtv_nodataTitle_dept);
		deptNoDataFrame.setVisibility(View.GONE);
		// Tapping the department empty panel retries the department request and shows the list
		// again.
		deptNoDataFrame.setOnClickListener(deptNoDataClick);
		
		personNoDataFrame = (FrameLayout)findViewById(R.id.frm_nodata_person);
		personNoDataTitle = (TextView)findViewById(R.id.txtv_nodataTitle_person);
		personNoDataFrame.setVisibility(View.GONE);
		personNoDataFrame.setOnClickListener(new CpyPersonListToggleClickListener(this));
	
	}
	/**
	 * Keeps the departments whose code (deptName) passes matchesKeyword, sorts them with
	 * deptComparator and shows them. It returns early until a department response has set both the
	 * list and the adapter. updateSelectionSummary then re-syncs check marks for the rows now
	 * shown.
	 */
	final void filterDepartments(String keyword){
		if(deptList == null || deptAdapter == null){
			return;
		}
		List temps;
		if(!TextUtils.isEmpty(keyword)){
			temps = new ArrayList();
			temps.clear();
			for(int i=0; i<deptList.size(); i++){
				Item item = (Item)deptList.get(i);
				String deptName = item.getCode();
				if(matchesKeyword(deptName, keyword)){
					temps.add(item);
				}
			}
        }else{
            // With an empty keyword the master list itself is used, so the sort below reorders
            // deptList.
            temps = deptList;
        }
        Collections.sort(temps, deptComparator);
        deptAdapter.setItems(temps);
        updateSelectionSummary();
	}
	/**
	 * Turns each user object into a RecordModel by reusing its generic fields: planCode is
	 * deptName, planName is userId, ownerName is userName, startDate is station, endDate is photo,
	 * title is account, and code is empty. Any missing key throws JSONException, which skips only
	 * that user.
	 */
	List parsePersons(JSONArray mems){
		 List deptMembers = new ArrayList();
		 for(int i=0;i<mems.length();i++){
			 try{
				 JSONObject obj = mems.getJSONObject(i);
				 String deptName = obj.getString("deptName");
				 RecordModel page = new RecordModel(0);
				 String userId = obj.getString("userId");
				 String userName = obj.getString("userName");
				 String station = obj.getString("station");
				 String photo = obj.getString("photo");
				 String account = obj.getString("account");
				 page.setCode("");
				 page.setPlanCode(deptName);
				 page.setPlanName(userId);
				 page.setOwnerName(userName);
				 page.setStartDate(station);
				 page.setEndDate(photo);
				 page.setTitle(account);
					 String enname = pinyinHelper.toPinyin(userName);
					 // An empty pinyin is caught by length here. For example, "zhang" gives "Z",
					 // while a first character that is not a letter yields '#' below.
					 enname = enname.length() > 0 ? enname.substring(0,1).toUpperCase() : "#";
					 if(enname.matches("[A-Z]")){
						 page.setRemark(enname.toUpperCase());
					 }else{
						 page.setRemark("#");
					 }
				 deptMembers.add(page);
			 }catch(JSONException e){
				 e.printStackTrace();
			 }
        }
		 return deptMembers;
	}

	/**
	 * Confirms the choice by returning "确定" as chooseState; the chosen people stay in AppDataDao.
	 */
	private OnClickListener sendClick = new OnClickListener(){
		public void onClick(View v){
			finishWithResult("确定");
		}
	};
	/**
	 * Retries the recent-contacts request.
	 */
	private OnClickListener nearNoDataClick = new OnClickListener(){
		public void onClick(View v){
			loadNearContacts();
		}
	};
	/**
	 * The list is made visible again at once, before any reply arrives.
	 */
	private OnClickListener deptNoDataClick = new OnClickListener(){
		public void onClick(View v){
			loadDepartments();
			chooseDeptListView.setVisibility(View.VISIBLE);
			deptNoDataFrame.setVisibility(View.GONE);
		}
	};
	/**
	 * Retries the full user search.
	 */
	private OnClickListener personNoDataClick = new OnClickListener(){
		public void onClick(View v){
			searchUsers();
		}
	};
	/**
	 * Ticking loads everyone from the server. Unticking wipes the whole stored CC selection,
	 * including people picked one by one on other tabs, then re-syncs the lists.
	 */
	private OnClickListener allCompanyClick = new OnClickListener(){
		public void onClick(View v){
			if(allCompanyCheckBox.isChecked()){
				loadAllPersons();
			}else{
				AppDataDao.clearEmailCpyPerson();
				refreshAdapters();
			}
		}
	};
	/**
	 * Ticking requests the people of the department named by the checkbox label, with an empty
	 * deptId. Unticking removes only the stored people of myDeptName, one userid at a time, and
	 * leaves other choices in place.
	 */
	private OnClickListener myDeptClick = new OnClickListener(){
		public void onClick(View v){
			if(myDeptCheckBox.isChecked()){
				loadDeptPersons("", myDeptCheckBox.getText().toString());
			}else{
				RecordSet deptPersons = AppDataDao.queryEmailCpyPersonsForDept(myDeptName);
				for(int i=0; i<deptPersons.getCount(); i++){
					AppDataDao.deleteEmailCpyPerson(deptPersons.getString(i, "userid"));
				}
				refreshAdapters();
			}
		}
	};

	
	/**
	 * Posts an empty deptId and deptName to the department-user endpoint, the same parameters
	 * loadDepartments sends, but routes the answer to the dept-load listeners. userId, token and
	 * requestQueue are inherited from BaseActivity.
	 */
	final void loadAllPersons(){
		if(!DefaultApplication.checkNetwork()){
    		Map<String, String> params = new HashMap<String, String>();
    		params.put("userId", userId);
    		params.put("deptId", "");
    		params.put("deptName", "");
    		params.put("token", token);
    		showLoading(getResources().getString(R.string.loading_info),true);
    	    FormPostRequest request = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl,new CpyPersonDeptLoadListener(this),new CpyPersonDeptLoadErrorListener(this),params);
    	    // Each loader in this class applies this shared retry policy.
    	    request.setRetryPolicy(DefaultApplication.retryPolicy);
    	    requestQueue.add(request);
    	}
	}
	/**
	 * Parses the response only for its side effect of saving the temp department persons; the
	 * returned list is discarded. The handler message then updates the company box and the lists.
	 * Bad JSON shows the raw response text on the department empty panel.
	 */
	private Response.Listener allPersonsListener = new Response.Listener(){
		public void onResponse(Object response){
			dismissProgress();
			String result = (String) response;
			try{
				parseDepartments(new JSONArray(result));
				allPersonsHandler.sendEmptyMessage(0);
			}catch(JSONException e){
				e.printStackTrace();
				showDeptEmpty(result);
			}
		}
	};
	/**
	 * A network failure shows the Volley error message on the department empty panel.
	 */
	private Response.ErrorListener allPersonsErrorListener = new Response.ErrorListener(){
		public void onErrorResponse(VolleyError error){
			dismissProgress();
			showDeptEmpty(error.getMessage());
		}
	};
	/**
	 * Created with the no-argument constructor while the activity is built, so it runs on the main
	 * thread's looper, where touching the views is allowed.
	 */
	Handler allPersonsHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			syncAllCompanyCheck();
			refreshAdapters();
		}
	};
	/**
	 * Ticks the company box only when the stored CC count equals the temp person count and is
	 * non-zero. For example, 5 of 5 ticks it, while 4 of 5 or 0 of 0 clears it.
	 */
	final void syncAllCompanyCheck(){
		int emailPersonCount = AppDataDao.queryEmailCpyPersons().getCount();
		int totalPersons = AppDataDao.queryAllTempDeptPersons().getCount();
		if(emailPersonCount == totalPersons && emailPersonCount > 0){
			allCompanyCheckBox.setChecked(true);
		}else{
			allCompanyCheckBox.setChecked(false);
		}
	}
	/**
	 * Writes chooseState into the intent that launched this activity and returns it with result
	 * code 32. Send passes "确定" and both back paths pass "".
	 */
	final void finishWithResult(String msg){
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("chooseState", msg);
		intent.putExtras(bundle);
		setResult(32, intent);
		finish();
	} 
	/**
	 * Fetches departments only when there is no adapter yet or it has no rows. After an earlier
	 * successful load, switching tabs reuses the existing list without a request.
	 */
	private OnClickListener chooseDeptClick = new OnClickListener(){
		public void onClick(View v){
			switchTab(1);
			if(null == deptAdapter || 0 == deptAdapter.getCount()){
				loadDepartments();
			}
			chooseDeptListView.setVisibility(View.VISIBLE);
			deptNoDataFrame.setVisibility(View.GONE);
		}
	};
	/**
	 * Shows the current summary line in a dialog whose single button dismisses it.
	 */
	private OnClickListener chooseDetailClick = new OnClickListener(){
		public void onClick(View v){
			new AlertDialog.Builder(Email_CpyPerson.this)
					.setMessage(chooseDetailText.getText())
					.setPositiveButton("确定", null)
					.create()
					.show();
		}
	};
	/**
	 * Loads recent contacts only when there is no adapter or it is empty, then shows the list in
	 * place of the empty panel.
	 */
	private OnClickListener nearChooseClick = new OnClickListener(){
		public void onClick(View v){
			switchTab(0);
			if(null == nearAdapter || 0 == nearAdapter.getCount()){
				loadNearContacts();
			}
			nearChooseListView.setVisibility(View.VISIBLE);
			nearNoDataFrame.setVisibility(View.GONE);
		}
	};
	/**
	 * Same pattern for the person tab, using the full user search.
	 */
	private OnClickListener choosePersonClick = new OnClickListener(){
		public void onClick(View v){
			switchTab(2);
			if(null == personAdapter || 0 == personAdapter.getCount()){
				searchUsers();
			}
			choosePersonListView.setVisibility(View.VISIBLE);
			personNoDataFrame.setVisibility(View.GONE);
		}
	};
	/**
	 * The top back button leaves without confirming, returning an empty chooseState.
	 */
	private OnClickListener backClick = new OnClickListener(){

		public void onClick(View v) {
			 finishWithResult("");
		}

  };
  
	/**
	 * Keeps the raw array and builds the recent-contact adapter with uiHandler, so ticks there
	 * update the stored selection. It then posts to nearHandler so check marks are re-synced after
	 * the adapter is attached. Unparseable text is shown as-is on the empty panel.
	 */
	private Response.Listener nearContactsListener = new Response.Listener(){
		public void onResponse(Object response){
			dismissProgress();
			String result = (String) response;
			try{
				JSONArray items = new JSONArray(result);
				cachedJsonArray = items;
				nearAdapter = new DeptUserAdapter(Email_CpyPerson.this, items, uiHandler);
				nearChooseListView.setAdapter(nearAdapter);
				nearHandler.sendEmptyMessage(0);
			}catch(JSONException e){
				showNearEmpty(result);
			}
		}
	};
	private Response.ErrorListener nearContactsErrorListener = new Response.ErrorListener(){
		public void onErrorResponse(VolleyError error){
			dismissProgress();
			showNearEmpty(error.getMessage());
		}
	};
	// A ticked or cleared person (userid, username, account) is stored as a CC person or removed.
	Handler uiHandler = new DeptUserUpdateHandler(this);
	// A ticked or cleared department adds or removes all of its users.
	Handler refreshHandler = new DeptUserLoadHandler(this);
	/**
	 * Re-syncs the summary and check marks once the recent-contact adapter is attached.
	 */
	Handler nearHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			refreshAdapters();
		}
	};
	/**
	 * Swaps the recent list for the empty panel and shows the message there.
	 */
	final void showNearEmpty(String message){
		nearChooseListView.setVisibility(View.GONE);
		nearNoDataFrame.setVisibility(View.VISIBLE);
		nearNoDataTitle.setText(message);
	}
	/**
	 * Posts userId, the screen's type and token to the recent-contacts endpoint.
	 */
	final void loadNearContacts(){
		if(!DefaultApplication.checkNetwork()){
    		Map<String, String> params = new HashMap<String, String>();
    		params.put("userId", userId);
    		params.put("type", type);
    		params.put("token", token);
    		showLoading(getResources().getString(R.string.loading_info), true);
    	    FormPostRequest request = new FormPostRequest(ApiUrls.recentContactUrl,new RecentPersonResponseListener(this),new RecentPersonErrorListener(this),params);
    	    request.setRetryPolicy(DefaultApplication.retryPolicy);
    	    requestQueue.add(request);
    	}
	}
	/**
	 * Sets deptList and a fresh DeptAdapter wired to refreshHandler, so ticking a department goes
	 * through that handler. refreshAdapters then marks the departments that are already chosen.
	 */
	private Response.Listener departmentsListener = new Response.Listener(){
		public void onResponse(Object response){
			dismissProgress();
			String result = (String) response;
			try{
				 JSONArray deptArray = new JSONArray(result);
				 cachedJsonArray = deptArray;
				 List deptItems = parseDepartments(deptArray);
				 deptList = deptItems;
				 deptAdapter = new DeptAdapter(Email_CpyPerson.this, deptItems, refreshHandler);
				 chooseDeptListView.setAdapter(deptAdapter);
				 refreshAdapters();
			}catch(JSONException e){
				e.printStackTrace();
				showDeptEmpty(result);
			}
		}
	};
	private Response.ErrorListener departmentsErrorListener = new Response.ErrorListener(){
		public void onErrorResponse(VolleyError arg0){
			dismissProgress();
			showDeptEmpty(arg0.getMessage());
		}
	};
	/**
	 * Swaps the department list for the empty panel and shows the message.
	 */
	final void showDeptEmpty(String message){
		deptNoDataFrame.setVisibility(View.VISIBLE);
		chooseDeptListView.setVisibility(View.GONE);
		deptNoDataTitle.setText(message);
	}
	
	/**
	 * Requests every department with its users by sending an empty deptId and deptName.
	 */
	final void loadDepartments(){
		if(!DefaultApplication.checkNetwork()){
    		Map<String, String> params = new HashMap<String, String>();
    		params.put("userId", userId);
    		params.put("deptId", "");
    		params.put("deptName", "");
    		params.put("token", token);
    		showLoading(getResources().getString(R.string.loading_info), false);
    	    FormPostRequest request = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl,new DeptResponseListener(this),new DeptErrorListener(this),params);
    	    request.setRetryPolicy(DefaultApplication.retryPolicy);
    	    requestQueue.add(request);
    	}
	}
	/**
	 * Counts the distinct department names and the persons in the stored selection. Real numbers
	 * are shown only when both counts are non-zero: 2 and 7 give "已选择：2个部门，7个同事", while 0
	 * departments with 3 people shows the zero line. Each adapter that has rows then re-reads its
	 * check state with type 1.
	 */
	final void updateSelectionSummary(){
		int nums = AppDataDao.queryDistinctEmailCpyDeptNames().getCount();
		int names = AppDataDao.queryEmailCpyPersons().getCount();
		if(nums > 0 && names > 0){
			chooseDetailText.setText("已选择："+nums+"个部门，"+names+"个同事");
		}else{
			chooseDetailText.setText("已选择：0个部门,0个同事");
		}
		if(nearAdapter != null && nearAdapter.getCount() > 0){
			nearAdapter.refreshSelectionByType(1);
		}
		if(deptAdapter != null && deptAdapter.getCount() > 0){
			deptAdapter.syncCheckedByType(1);
		}
		if(personAdapter != null && personAdapter.getCount() > 0){
			personAdapter.refreshCheckedByType(1);
		}
	}
	
	/**
	 * Runs the summary first, then refreshes by ListView row count. A positive count means that
	 * list already has its adapter, so the matching field is non-null when it is dereferenced.
	 */
	final void refreshAdapters(){
		updateSelectionSummary();
		if(chooseDeptListView.getCount() > 0){
			deptAdapter.syncCheckedByType(1);
		}
		if(choosePersonListView.getCount() > 0){
			personAdapter.refreshCheckedByType(1);
		}
		if(nearChooseListView.getCount() > 0){
			nearAdapter.refreshSelectionByType(1);
		}
	}
	
	/**
	 * Replaces personList and the person adapter with the returned users; ticks made there reach
	 * uiHandler.
	 */
	private Response.Listener deptPersonsListener = new Response.Listener(){
		public void onResponse(Object response){
			dismissProgress();
			String result = (String) response;
			try{
				personList = parsePersons(new JSONArray(result));
				personAdapter = new ColleagueAdapter2(Email_CpyPerson.this, personList, uiHandler);
				choosePersonListView.setAdapter(personAdapter);
				refreshAdapters();
			}catch(JSONException e){
				e.printStackTrace();
				showPersonEmpty(result);
			}
		}
	};
	/**
	 * A network failure shows the Volley message on the person empty panel.
	 */
	private Response.ErrorListener deptPersonsErrorListener = new Response.ErrorListener(){
		public void onErrorResponse(VolleyError arg0){
			dismissProgress();
			showPersonEmpty(arg0.getMessage());
		}
	
	};
	/**
	 * Swaps the person list for the empty panel and shows the message.
	 */
	final void showPersonEmpty(String message){
		choosePersonListView.setVisibility(View.GONE);
		personNoDataFrame.setVisibility(View.VISIBLE);
		personNoDataTitle.setText(message);
	}
	/**
	 * Asks for the users of one department by id and name; myDeptClick passes an empty id and the
	 * checkbox label as the name.
	 */
	final void loadDeptPersons(String deptId,String deptName){
		if(!DefaultApplication.checkNetwork()){
    		Map<String, String> params = new HashMap<String, String>();
    		params.put("userId", userId);
    		params.put("deptId", deptId);
    		params.put("deptName", deptName);
    		params.put("token", token);
    		showLoading(getResources().getString(R.string.loading_info), false);
    	    FormPostRequest request = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl,new CpyPersonUserLoadListener(this),new CpyPersonUserLoadErrorListener(this),params);
    	    request.setRetryPolicy(DefaultApplication.retryPolicy);
    	    requestQueue.add(request);
    	}
	}
	/**
	 * Same handling as deptPersonsListener: it rebuilds personList and the person adapter from the
	 * search reply.
	 */
	private Response.Listener usersListener = new Response.Listener(){
		public void onResponse(Object response){
			dismissProgress();
			String result = (String) response;
			try{
				personList = parsePersons(new JSONArray(result));
				personAdapter = new ColleagueAdapter2(Email_CpyPerson.this, personList, uiHandler);
				choosePersonListView.setAdapter(personAdapter);
				refreshAdapters();
			}catch(JSONException e){
				e.printStackTrace();
				showPersonEmpty(result);
			}
		}
	};
	private Response.ErrorListener usersErrorListener = new Response.ErrorListener(){
		public void onErrorResponse(VolleyError arg0){
			dismissProgress();
			showPersonEmpty(arg0.getMessage());
		}
	};
	/**
	 * Sends an empty userName; narrowing by name is done locally in filterPersons.
	 */
	final void searchUsers(){
		if(!DefaultApplication.checkNetwork()){
    		Map<String, String> params = new HashMap<String, String>();
    		params.put("userId", userId);
    		params.put("userName", "");
    		params.put("token", token);
    		showLoading(getResources().getString(R.string.loading_info), true);
    	    FormPostRequest request = new FormPostRequest(ApiUrls.userFromNameUrl,new CpyPersonLoadListener(this),new CpyPersonLoadErrorListener(this),params);
    	    request.setRetryPolicy(DefaultApplication.retryPolicy);
    	    requestQueue.add(request);
    	}
	}
	
	/**
	 * Keeps the people whose ownerName (userName) passes matchesKeyword, sorts them with
	 * personComparator and shows them. It returns early until a person response has set both the
	 * list and the adapter.
	 */
	private void filterPersons(String keyword){
		if(personList == null || personAdapter == null){
			return;
		}
    	List temps = new ArrayList();
    	if(TextUtils.isEmpty(keyword)){
    		// The fresh list is discarded for personList itself, so the sort below reorders the
    		// master list.
    		temps = personList;
    	}else{
    		temps.clear();
    		for(int i=0; i<personList.size(); i++){
				RecordModel record = (RecordModel)personList.get(i);
				String name = record.getOwnerName();
				if(matchesKeyword(name,keyword)){
					temps.add(record);
				}
			}
    	}
    	Collections.sort(temps, personComparator);
    	personAdapter.setList(temps);      
    	updateSelectionSummary();
    }
	/**
	 * Consumes the hardware back key so leaving this way also goes through finishWithResult with
	 * an empty state.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult("");
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Back from the selection list: clear the bulk checkboxes when the selection no longer covers them
		if((11) == requestCode){
			// This only clears boxes and never ticks them. Any difference between the stored CC
			// people and all temp people, such as 9 of 10, unticks the company box.
			if(AppDataDao.queryEmailCpyPersons().getCount() != AppDataDao.queryAllTempDeptPersons().getCount()){
				allCompanyCheckBox.setChecked(false);
			}
			// The same test, limited to myDeptName, unticks the own-department box.
			if(AppDataDao.queryEmailCpyPersonsForDept(myDeptName).getCount()!=AppDataDao.queryTempDeptPersonsForDept(myDeptName).getCount()){
				myDeptCheckBox.setChecked(false);
			}
			refreshAdapters();
		}
		
	}
	/**
	 * Resets all three buttons to the unselected color, then highlights one and shows its layout
	 * and label. 0 is recent contacts, 1 is departments, and any other value shows the person tab.
	 */
	void switchTab(int tab){
		nearChooseButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		chooseDeptButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		choosePersonButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		if(0 == tab){
			nearChooseButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearChooseLayout.setVisibility(View.VISIBLE);
			chooseDeptLayout.setVisibility(View.GONE);
			choosePersonLayout.setVisibility(View.GONE);
			nearChooseTab.setVisibility(View.VISIBLE);
			deptTab.setVisibility(View.GONE);
			personTab.setVisibility(View.GONE);
		}else if(1 == tab){
			chooseDeptButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearChooseLayout.setVisibility(View.GONE);
			chooseDeptLayout.setVisibility(View.VISIBLE);
			choosePersonLayout.setVisibility(View.GONE);
			nearChooseTab.setVisibility(View.GONE);
			deptTab.setVisibility(View.VISIBLE);
			personTab.setVisibility(View.GONE);
		}else{
			choosePersonButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearChooseLayout.setVisibility(View.GONE);
			chooseDeptLayout.setVisibility(View.GONE);
			choosePersonLayout.setVisibility(View.VISIBLE);
			nearChooseTab.setVisibility(View.GONE);
			deptTab.setVisibility(View.GONE);
			personTab.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Scrolls the department list to the first row under the given letter, using its first
	 * character. getPositionForSection gives -1 when no department sits under that letter, and the
	 * method then returns without scrolling.
	 */
	private class LetterClickListener implements OnStringValueListener{
    	public void onValueSet(String s){
    		int position = 0;
    		int sectionPosition = deptAdapter.getPositionForSection(s.charAt(0));
    		if(-1 == sectionPosition){
    			return;
    		}
    		if(sectionPosition != -1){
    			chooseDeptListView.setSelection(sectionPosition+position);
    		}
    	}
    }
	/**
	 * Same jump for the person list; a -1 section leaves the list where it is.
	 */
	private class GridLetterClickListener implements OnStringValueListener{
    	public void onValueSet(String s){
    		int sectionPosition = personAdapter.getPositionForSection(s.charAt(0));
    		if(sectionPosition != -1){
    			choosePersonListView.setSelection(sectionPosition);
    		}
    	}
    }
	/**
	 * The order matters here: title and type must be read before initViews sets the title and
	 * before loadNearContacts posts the type. getExtras() returns null when the intent carries no
	 * extras, so the launching intent must supply them. The method ends by syncing the company box
	 * and the summary from whatever selection is already stored.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.emailperson);
    	Bundle bundle = getIntent().getExtras(); 
    	title = bundle.getString("title");
    	type = bundle.getString("type");
        initViews();
        loadNearContacts();
        syncAllCompanyCheck();
        updateSelectionSummary();
    }
}
