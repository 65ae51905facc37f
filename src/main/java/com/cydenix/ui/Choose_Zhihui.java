/*
 * Lets the user pick departments and colleagues across three tabs, keeps the picks in AppDataDao's
 * tables and returns with result code 12 and a "chooseState" extra. onCreate reads the "title" and
 * "type" extras, binds views, posts sendType to recentContactUrl, then sets the whole-company
 * checkbox and the summary line from the stored picks. Server loads are Volley FormPostRequests
 * whose listeners are separate classes holding this activity; parseDepts and parsePersons turn
 * replies into rows keyed by pinyin initial, and filterDepts and filterPersons narrow and sort
 * them by search text. Adapters redraw their ticks from the store, so refreshLists and
 * updateSelectionSummary run after picks change or a request-11 screen returns.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.adapter.ColleagueAdapter2;
import com.adapter.DeptAdapter;
import com.adapter.DeptUserAdapter;
import com.app.model.Item;
import com.app.model.ItemRemarkComparator;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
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

public class Choose_Zhihui extends BaseActivity{
	  /**
	   * Set in initViews; parseDepts and parsePersons depend on it, so views must be bound before
	   * any reply is parsed.
	   */
	  PinyinHelper characterParser;
	  boolean needRefresh;
	  TextView titleText;
	  protected FrameLayout nearEmptyLayout;
	  protected TextView nearEmptyText;
	  protected int nearTabIndex = 0;
	  
	  protected FrameLayout deptEmptyLayout;
	  protected TextView deptEmptyText;
	  protected int deptTabIndex = 0;
	  
	  protected FrameLayout personEmptyLayout;
	  protected TextView personEmptyText;
	  protected int personTabIndex = 0;
	CheckBox allCompanyCheckBox, myDeptCheckBox;
	private Button sendButton, nearTabButton, deptTabButton, personTabButton;
	ListView nearListView, deptListView, personListView;
	DeptUserAdapter nearAdapter;
	private LinearLayout nearLayout, deptLayout, personLayout;
	private TextView chooseDetailText;
	
	private ClearEditText searchDeptEdit;
	DeptAdapter deptAdapter;
	/**
	 * Raw list of Item rows from parseDepts; while it is null, filterDepts does nothing.
	 */
	List deptList;
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	ItemRemarkComparator deptComparator;
	/***弹出的选中的字母***/
	private SideBar sideBarDept;
	private TextView dialogDept;
	/** 联系人的搜索框 */
	private ClearEditText searchPersonEdit;
	/***弹出的选中的字母***/
	private SideBar sideBarPerson;
	private TextView dialogPerson;
	ColleagueAdapter2 personAdapter;
	/**
	 * Raw list of RecordModel rows from parsePersons; while it is null, filterPersons does
	 * nothing.
	 */
	List personList;
	RecordRemarkComparator personComparator;
	private TextView nearTextTab, deptTextTab, personTextTab;
	/**
	 * Filled from the "type" extra in onCreate and posted by loadTypes.
	 */
	private String sendType = "";
	String title;
	/**
	 * Field initializers run before onCreate, so every listener here and below already exists when
	 * initViews attaches it or a request is sent.
	 */
	private OnClickListener nearEmptyClickListener = new ZhihuiListTabListener(this);
	private OnClickListener deptEmptyClickListener = new ZhihuiListTabClickListener(this);
	private OnClickListener personEmptyClickListener = new ZhihuiUserTabClickListener(this);
	private OnClickListener allCompanyClickListener = new ZhihuiRefreshClickListener(this);
	private Listener nearResponseListener = new CompanyStaffLoadListener(this);
	private ErrorListener nearErrorListener = new CompanyStaffErrorListener(this);
	
	/**
	 * Saves the whole array to the temp department table before building rows, so the store holds
	 * departments that the list leaves out. Only departments whose "user" array is non-empty
	 * become rows; the Item name holds deptId and the code holds deptName, which filterDepts
	 * searches.
	 */
	List parseDepts(JSONArray ja){
		List ls = new ArrayList();		
		//保存到数据表
		AppDataDao.saveTempDeptPersonsFromJson(ja);
		JSONObject jo;
		for(int i = 0; i < ja.length(); i++){
			try {
				jo = ja.getJSONObject(i);
				// A missing "user", "deptId" or "deptName" key throws JSONException, which skips
				// that one department and keeps the rest.
				JSONArray users = jo.getJSONArray("user");
				if(users.length() > 0){
					Item itm = new Item();
					String deptId = jo.getString("deptId");
					String deptName = jo.getString("deptName");
					if(deptId.equals("402881db4dd2f9f1014dd6de62b8001a"))
						showToast("tttt", Toast.LENGTH_SHORT);
					itm.setName(deptId);
					itm.setCode(deptName);
					String pyStr = characterParser.toPinyin(deptName);
					// An empty pinyin string gives "#".
					String sortString = pyStr.length() > 0 ? pyStr.substring(0, 1).toUpperCase() : "#";
					// 正则表达式，判断首字母是否是英文字母
					if (sortString.matches("[A-Z]")) {
						// A name whose pinyin starts with "z" gets the remark "Z", while one
						// starting with a digit or symbol falls to "#"; deptComparator sorts on
						// this remark.
						itm.setRemark(sortString.toUpperCase());
					} else {
						itm.setRemark("#");
					}
					ls.add(itm);
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ls;
	}

	/**
	 * Same endpoint and parameters as loadAllStaff, but with a different second showLoading
	 * argument and different listeners. In stop mode nothing is sent and no progress is shown.
	 */
	final void loadNearby() {
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> par = new HashMap<String, String>();
			par.put("userId", userId);
			par.put("deptId", "");
			par.put("deptName", "");
			par.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), false);
			FormPostRequest req = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl, nearResponseListener, nearErrorListener, par);
			req.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(req);
		}
   	}

	/**
	 * With empty text, filterDateList becomes personList itself, so the full list is sorted in
	 * place; otherwise it is a new list of the rows whose owner name passes matchesKeyword.
	 */
	void filterPersons(String filterStr)
	{
		if (personList == null || personAdapter == null) return;
		List<RecordModel> filterDateList = new ArrayList<RecordModel>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = personList;
		} else {
			filterDateList.clear();
			for (RecordModel sortModel : (List<RecordModel>) personList) {
				String strNode = sortModel.getOwnerName();
				if (matchesKeyword(strNode, filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, personComparator);
		personAdapter.setList(filterDateList);
	}
	
	/**
	 * Builds one RecordModel per user: plan code is the department name, plan name the user id,
	 * owner name the user name, start date the station, end date the photo, and code is blank.
	 */
	List parsePersons(JSONArray ja){
		List ls = new ArrayList();
		JSONObject jo;
		final String curId = DefaultApplication.readString("User_Info", "userId");
		
		for(int i = 0; i < ja.length(); i++){
			try {
				jo = ja.getJSONObject(i);
				String deptName = jo.getString("deptName");
				RecordModel itm = new RecordModel(0);
				// This local userId hides the inherited userId that the load methods send; any
				// missing key throws JSONException and skips just this user.
				String userId = jo.getString("userId").toString().trim();
				String userName = jo.getString("userName").toString().trim();
				String position = jo.getString("station").toString().trim();
				String photo = jo.getString("photo").toString().trim();
				curId.equals(userId);
				itm.setCode("");
				itm.setPlanCode(deptName);
				itm.setPlanName(userId);
				itm.setOwnerName(userName);
				itm.setStartDate(position);
				itm.setEndDate(photo);
				
				
				String pyStr = characterParser.toPinyin(userName);
				// Same rule as for departments: first pinyin letter A to Z, otherwise "#", as
				// for an empty pinyin string.
				String sortString = pyStr.length() > 0 ? pyStr.substring(0, 1).toUpperCase() : "#";
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					// Same letter rule as parseDepts; personComparator sorts the rows on this
					// remark.
					itm.setRemark(sortString.toUpperCase());
				} else {
					itm.setRemark("#");
				}
				ls.add(itm);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ls;
	}

	/**
	 * Every button is first reset to the unselected colour so that only one tab is highlighted: 0
	 * shows the first tab, 1 the department tab, and any other value, such as 2 or -1, the person
	 * tab.
	 */
	void showTab(int tabIndex){
		nearTabButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		deptTabButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		personTabButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		if(tabIndex == 0){
			nearTabButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearLayout.setVisibility(View.VISIBLE);
			deptLayout.setVisibility(View.GONE);
			personLayout.setVisibility(View.GONE);
			nearTextTab.setVisibility(View.VISIBLE);
			deptTextTab.setVisibility(View.GONE);
			personTextTab.setVisibility(View.GONE);
		}else if(tabIndex == 1){
			deptTabButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearLayout.setVisibility(View.GONE);
			deptLayout.setVisibility(View.VISIBLE);
			personLayout.setVisibility(View.GONE);
			nearTextTab.setVisibility(View.GONE);
			deptTextTab.setVisibility(View.VISIBLE);
			personTextTab.setVisibility(View.GONE);
		}else{
			personTabButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearLayout.setVisibility(View.GONE);
			deptLayout.setVisibility(View.GONE);
			personLayout.setVisibility(View.VISIBLE);
			nearTextTab.setVisibility(View.GONE);
			deptTextTab.setVisibility(View.GONE);
			personTextTab.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Same endpoint as loadAllStaff, but scoped by the given deptId and deptName, with replies
	 * going to the department listeners; nothing is sent unless DefaultApplication.checkNetwork()
	 * returns false.
	 */
	final void loadDepartments(String deptId, String deptName) {
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> par = new HashMap<String, String>();
			par.put("userId", userId);
			par.put("deptId", deptId);
			par.put("deptName", deptName);
			par.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), false);
			FormPostRequest req = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl, deptResponseListener, deptErrorListener, par);
			req.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(req);
		}
	}

	/**
	 * Matches on the Item code, which parseDepts fills with the department name; with empty text
	 * the full deptList is sorted in place and handed back to the adapter.
	 */
	final void filterDepts(String filterStr)
	{
		if (deptList == null || deptAdapter == null) return;
		List<Item> filterDateList = new ArrayList<Item>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = deptList;
		} else {
			filterDateList.clear();
			for (Item sortModel : (List<Item>) deptList) {
				String strNode = sortModel.getCode();
				if (matchesKeyword(strNode, filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, deptComparator);
		deptAdapter.setItems(filterDateList);
		// the ticks are kept by row, so they are read again from the picked departments
		deptAdapter.syncChecked();
	}

	/**
	 * Swaps the list for its empty panel; a tap on the panel goes to nearEmptyClickListener, set
	 * in initViews.
	 */
	final void showNearEmpty(String strTitle){
		nearListView.setVisibility(View.GONE);
		nearEmptyLayout.setVisibility(View.VISIBLE);
		nearEmptyText.setText(strTitle);
	}
	
	/**
	 * Posts userId, sendType and token to recentContactUrl, only when
	 * DefaultApplication.checkNetwork() returns false, and replies go to typeResponseListener.
	 */
	final void loadTypes(){
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> par = new HashMap<String, String>();
			par.put("userId", userId);
			par.put("type", sendType);
			par.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest req = new FormPostRequest(ApiUrls.recentContactUrl, typeResponseListener, typeErrorListener, par); 
			req.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(req);
		}
	}

	/**
	 * Hides the department list and shows the message; a tap on the panel goes to
	 * deptEmptyClickListener.
	 */
	final void showDeptEmpty(String msg)
	{
		deptEmptyLayout.setVisibility(View.VISIBLE);
		deptListView.setVisibility(View.GONE);
		deptEmptyText.setText(msg);
	}
   
	/**
	 * ListView.getCount is 0 when no adapter is set or it has no rows, so lists that were never
	 * loaded are skipped.
	 */
	final void refreshLists() {
		updateSelectionSummary();
		if(deptListView.getCount() > 0)
			deptAdapter.syncChecked();
		if(personListView.getCount() > 0)
			personAdapter.refreshCheckedState();
		if(nearListView.getCount() > 0)
			nearAdapter.refreshSelection();
	}

	/**
	 * Hides the person list and shows the message; a tap on the panel goes to
	 * personEmptyClickListener.
	 */
	final void showPersonEmpty(String msg){
		personListView.setVisibility(View.GONE);
		personEmptyLayout.setVisibility(View.VISIBLE);
		personEmptyText.setText(msg);
	}
	
	/**
	 * Ticks the box only when every stored department person is also picked and there is at least
	 * one: 12 of 12 ticks it, 11 of 12 or 0 of 0 leaves it unticked.
	 */
	final void syncAllCompanyCheck(){
		int cnt = AppDataDao.queryZhihuiPersons().getCount();
		int all = AppDataDao.queryTempDeptPersons().getCount();
		if(cnt == all && cnt > 0)
			allCompanyCheckBox.setChecked(true);
		else
			allCompanyCheckBox.setChecked(false);
	}
	
	/**
	 * Result code 12 with the launching intent's extras plus "chooseState"; the back key passes an
	 * empty state.
	 */
	final void finishWithState(String state) {
		Intent intent = getIntent();  
        Bundle bnd = new Bundle(); 
        bnd.putString("chooseState", state);// 字符
        intent.putExtras(bnd);
        setResult(12, intent);  
        finish();
	}

	private Listener allStaffResponseListener = new ZhihuiListLoadListener(this);
	private ErrorListener allStaffErrorListener = new ZhihuiListErrorListener(this);

	/**
	 * Fetches every department's staff by sending empty deptId and deptName; replies go to the
	 * all-staff listeners declared just above.
	 */
	final void loadAllStaff(){
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> par = new HashMap<String, String>();
			par.put("userId", userId);
			par.put("deptId", "");
			par.put("deptName", "");
			par.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest req = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl, allStaffResponseListener, allStaffErrorListener, par);
			req.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(req);
		}
	}

	/**
	 * Counts come from the store, not from the adapters. For example, two distinct department
	 * names and five people give "已选择：2个部门，5个同事". The adapter null checks matter because onCreate
	 * calls this before any reply has created them.
	 */
	final void updateSelectionSummary(){
		int zhdCnt = AppDataDao.queryDistinctZhihuiDeptNames().getCount();
		int zhpCnt = AppDataDao.queryZhihuiPersons().getCount();
		if(zhdCnt > 0 && zhpCnt > 0){
			chooseDetailText.setText("已选择："+String.valueOf(zhdCnt)+"个部门，"+String.valueOf(zhpCnt)+"个同事");
		}else{
			chooseDetailText.setText("已选择：0个部门,0个同事");
		}
		if(nearAdapter != null && nearAdapter.getCount() > 0)
			nearAdapter.refreshSelection();
		if(deptAdapter != null && deptAdapter.getCount() > 0)
			deptAdapter.syncChecked();
		if(personAdapter != null && personAdapter.getCount() > 0)
			personAdapter.refreshCheckedState();
	}

	/**
	 * Posts an empty userName to userFromNameUrl to get the person list, and replies go to
	 * userResponseListener.
	 */
	final void loadUsers() {
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> par = new HashMap<String, String>();
			par.put("userId", userId);
			par.put("userName", "");
			par.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest req = new FormPostRequest(ApiUrls.userFromNameUrl, userResponseListener, userErrorListener, par);
			req.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(req);
		}
	}
	
	private Listener deptResponseListener = new DeptStaffLoadListener(this);
	private ErrorListener deptErrorListener = new DeptStaffErrorListener(this);
	private Listener typeResponseListener = new DeptListLoadListener(this);
	private ErrorListener typeErrorListener = new DeptListErrorListener3(this);
	  Handler uiHandler = new DeptSaveHandler(this);
	private OnClickListener myDeptClickListener = new ZhihuiDeptSyncClickListener(this);
	private OnClickListener chooseDetailClickListener = new ZhihuiChooseOkClickListener(this);
	private OnClickListener nearTabClickListener = new ZhihuiResetClickListener(this);
	private OnClickListener deptTabClickListener = new ZhihuiTabByDeptClickListener(this);

	
	 Handler dataHandler = new DeptSelectHandler4(this);
	private OnClickListener personTabClickListener = new ZhihuiTabByUserClickListener(this);
	private Listener userResponseListener = new ZhihuiUserLoadListener(this);
	private ErrorListener userErrorListener = new ZhihuiUserErrorListener(this);

	private OnClickListener backClickListener = new ZhihuiSearchClickListener(this);
	
	private OnClickListener sendClickListener = new ZhihuiConfirmClickListener(this);
	
	/**
	 * Must run before any load because the parse methods need characterParser and the comparators,
	 * and it shows title, so onCreate reads the extras first.
	 */
	@Override
	public void initViews() {
		super.initViews();
		characterParser = PinyinHelper.getInstance();
		deptComparator = new ItemRemarkComparator();
		personComparator = new RecordRemarkComparator();
		ImageButton imgBtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		imgBtn.setOnClickListener(backClickListener);
		nearTextTab = (TextView) findViewById(R.id.txtv_nearchoose);
		deptTextTab = (TextView) findViewById(R.id.txtv_dept);
		personTextTab = (TextView) findViewById(R.id.txtv_person);
		allCompanyCheckBox = (CheckBox) findViewById(R.id.ckb_allcmp);
		myDeptCheckBox = (CheckBox) findViewById(R.id.ckb_mydept);
		allCompanyCheckBox.setOnClickListener(allCompanyClickListener);
		myDeptCheckBox.setOnClickListener(myDeptClickListener);
		nearListView = (ListView) findViewById(R.id.listv_nearchoose);
		personListView = (ListView) findViewById(R.id.listv_chooseperson);
		deptListView = (ListView) findViewById(R.id.listv_choosedept);
		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		titleText.setText(title);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);
		nearTabButton = (Button) findViewById(R.id.btn_nearchoose);
		nearTabButton.setOnClickListener(nearTabClickListener);
		deptTabButton = (Button) findViewById(R.id.btn_choosedept);
		deptTabButton.setOnClickListener(deptTabClickListener);
		personTabButton = (Button) findViewById(R.id.btn_chooseperson);
		personTabButton.setOnClickListener(personTabClickListener);
		nearLayout = (LinearLayout) findViewById(R.id.ll_nearchoose);
		deptLayout = (LinearLayout) findViewById(R.id.ll_choosedept);
		personLayout = (LinearLayout) findViewById(R.id.ll_chooseperson);
		nearLayout.setVisibility(View.VISIBLE);
		deptLayout.setVisibility(View.GONE);
		personLayout.setVisibility(View.GONE);
		chooseDetailText = (TextView) findViewById(R.id.txtv_choosedetail);
		chooseDetailText.setOnClickListener(chooseDetailClickListener);
		chooseDetailText.setText("已选择：0个部门,0个同事");
		ImageView imgBtn2 = (ImageView)findViewById(R.id.imgv_open);
		imgBtn2.setOnClickListener(chooseDetailClickListener);
		
		searchDeptEdit = (ClearEditText) findViewById(R.id.edt_searchD);
		sideBarDept = (SideBar) findViewById(R.id.sidebarD);
		dialogDept = (TextView) findViewById(R.id.dialogD);
		sideBarDept.setTextView(dialogDept);
		// Letter taps on each sidebar and text changes in each search box are handled by listener
		// classes that hold this activity.
		sideBarDept.setOnTouchingLetterChangedListener(new ZhihuiDeptIndexListener(this));
		searchDeptEdit.addTextChangedListener(new DeptSearchWatcher(this));
		
		
		searchPersonEdit = (ClearEditText) findViewById(R.id.edt_searchP);
		sideBarPerson = (SideBar) findViewById(R.id.sidebarP);
		dialogPerson = (TextView) findViewById(R.id.dialogP);
		sideBarPerson.setTextView(dialogPerson);
		sideBarPerson.setOnTouchingLetterChangedListener(new ZhihuiUserIndexListener(this));
		searchPersonEdit.addTextChangedListener(new PersonSearchWatcher(this));
		
		nearEmptyLayout = (FrameLayout) findViewById(R.id.frm_nodata_near);
		nearEmptyText = (TextView) findViewById(R.id.txtv_nodataTitle_near);
		nearEmptyLayout.setVisibility(View.GONE);
		nearEmptyLayout.setOnClickListener(nearEmptyClickListener);
		
		deptEmptyLayout = (FrameLayout) findViewById(R.id.frm_nodata_dept);
		deptEmptyText = (TextView) findViewById(R.id.txtv_nodataTitle_dept);
		deptEmptyLayout.setVisibility(View.GONE);
		deptEmptyLayout.setOnClickListener(deptEmptyClickListener);
		
		personEmptyLayout = (FrameLayout) findViewById(R.id.frm_nodata_person);
		personEmptyText = (TextView) findViewById(R.id.txtv_nodataTitle_person);
		personEmptyLayout.setVisibility(View.GONE);
		personEmptyLayout.setOnClickListener(personEmptyClickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		Log.i("onActivityResult", "OK");
	    switch(requestCode){  
		    // Only unticks here: the whole-company box when the picked count differs from all
		    // stored department persons, and the my-department box when the picks in the user's
		    // stored deptId differ from that department's stored persons; then every list redraws
		    // its ticks.
		    case (11) : {
		    	if(AppDataDao.queryZhihuiPersons().getCount() != AppDataDao.queryAllTempDeptPersons().getCount()){
		    		allCompanyCheckBox.setChecked(false);
		    	}
		    	String myDeptId = DefaultApplication.readString("User_Info", "deptId");
		    	if(AppDataDao.queryZhihuiPersonsByDeptId(myDeptId).getCount() != AppDataDao.queryTempDeptPersonsForDept(myDeptId).getCount())
		    		myDeptCheckBox.setChecked(false);
		    	refreshLists();
		    }
		    break;
	    }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendtask_zhihui);
		// title and type are read before initViews because initViews shows title and loadTypes
		// sends sendType.
		Bundle bnd = getIntent().getExtras();
		title = bnd.getString("title");
		sendType = bnd.getString("type");
		initViews();
		loadTypes();
		syncAllCompanyCheck();
		updateSelectionSummary();
	}
	
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        boolean ret = true;  
        switch (keyCode) {  
        case KeyEvent.KEYCODE_BACK:  
        	// Back finishes at once with an empty state and consumes the key, so the default back
        	// handling never runs.
        	finishWithState("");
            break;  
        default:  
            ret = super.onKeyDown(keyCode, event);  
        }  
        return ret;  
    }
}
