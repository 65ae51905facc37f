/*
 * Lets the user pick people from two tabs, a recent list loaded from ApiUrls.recentSubordinateUrl
 * and a full directory loaded from ApiUrls.subordinateUrl, with a keyword filter and a letter side
 * bar over the directory. The chosen count is read back from AppDataDao.queryReceivePersons rather
 * than held here, and updateSelectedCount uses it to update the label and re-sync both adapters.
 * onCreate wires the views and loads the recent tab first. returnSelection hands result code 12
 * back to the caller, and the back key uses it with empty values.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.adapter.ColleagueAdapter;
import com.adapter.ScidUserAdapter;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.db.RecordSet;
import com.component.ClearEditText;
import com.component.SideBar;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LL_Person extends BaseActivity{
	TextView mainTitle;
	boolean nearMode;
	PinyinHelper pinyinHelper;
	
	String title="";
	
	protected FrameLayout nearEmptyLayout,personEmptyLayout;
	protected TextView nearEmptyTitle,personEmptyTitle;
	protected int selectedTab = 0;
	protected int pageIndex = 0;
	private  Button nearTabButton,personTabButton;
	private  TextView nearTabView,personTabView,selectedDetailView;
	ListView nearListView,personListView;
	private LinearLayout nearLayout,personLayout;
	private TextView dialogView;
	private ClearEditText searchEdit;
	List personList;
	private SideBar sideBar;
	RecordRemarkComparator comparator;
	private View.OnClickListener nearEmptyClickListener = new PersonRetryClickListener(this);
	
	private  View.OnClickListener personEmptyClickListener = new PersonListShowListener(this);
	
	private Response.Listener personResponseListener = new PersonListResponseListener(this);
	
	/**
	 * 加载异常
	 */
	private Response.ErrorListener personErrorListener = new PersonListErrorListener2(this);
	Handler handler = new PersonUserSaveHandler(this);
	private View.OnClickListener chooseDetailClickListener = new PersonChooseRunPersonListener(this);
	private View.OnClickListener nearTabClickListener = new PersonListModeListener(this);
	private View.OnClickListener personTabClickListener = new PersonSearchModeListener(this);

	/**
	 * Turns each server object into a RecordModel: planName holds userId, ownerName holds userName
	 * and endDate holds userPhoto, all trimmed, while code, planCode and startDate are set empty.
	 * An element missing any of the three keys throws JSONException and is skipped, so the result
	 * can be shorter than userArray. pinyinHelper must already be set by initViews.
	 */
	List parseUsers(JSONArray userArray){
		String nowuser = DefaultApplication.readString("User_Info", "userId");
		List<RecordModel> arrayList = new ArrayList<RecordModel>();
		
		for (int i=0;i<userArray.length();i++) {
			try {
				JSONObject userJsonObject = userArray.getJSONObject(i);
				
				RecordModel userModel = new RecordModel(0);
				String userId = userJsonObject.getString("userId").toString().trim();
				String userName = userJsonObject.getString("userName").toString().trim();
				String userPhoto = userJsonObject.getString("userPhoto").toString().trim();
				nowuser.equals(userId);
				userModel.setCode("");
				userModel.setPlanCode("");
				userModel.setPlanName(userId);
				userModel.setOwnerName(userName);
				userModel.setStartDate("");
				userModel.setEndDate(userPhoto);
				String pinyin = pinyinHelper.toPinyin(userName);
				// Remark holds the first pinyin letter: a pinyin starting with "z" gives "Z", one
				// starting with a digit gives "#" through the check below, and an empty pinyin
				// gives "#" directly.
				String sort = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
				// 正则表达式，判断首字母是否是英文字母

				if (sort.matches("[A-Z]")) {
					userModel.setRemark(sort.toUpperCase());
				} else {
					userModel.setRemark("#");
				}
				
				arrayList.add(userModel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return arrayList;
	}
	/**
	 * 加载常联系人
	 */
	final void loadNearPersons() {
		// Posts only userId and token; the reply goes to personResponseListener and
		// personErrorListener, while loadPersons uses the near listeners, so handlers pair with
		// the sending method, not with the field names.
		this.hideSoftInput(nearTabButton);
		if (DefaultApplication.checkNetwork())	return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("token", this.token);
		this.showLoading(this.getResources().getString(R.string.loading_info),true);
		FormPostRequest submitRequest = new FormPostRequest(ApiUrls.recentSubordinateUrl,
				personResponseListener, personErrorListener,params);
		submitRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(submitRequest);
	}
	
	void showNoData(String text){
		this.nearListView.setVisibility(View.GONE);
		this.nearEmptyLayout.setVisibility(View.VISIBLE);
		this.nearEmptyTitle.setText(text);
	}
	/**
	 * 设置Tab选中状态
	 * @param seleteed 0：常联  其他：通讯录
	 */
	void setTabSelected(int seleteed){
		// Both buttons are reset to the unselected color first so only one ends highlighted; 0
		// shows the recent tab and any other value the directory.
		this.nearTabButton.setTextColor(this.getResources().getColor(R.color.text_unselected_color));
		this.personTabButton.setTextColor(this.getResources().getColor(R.color.text_unselected_color));
		if (seleteed == 0){
			this.nearTabButton.setTextColor(this.getResources().getColor(R.color.text_selected_color));
			this.nearLayout.setVisibility(View.VISIBLE);
			this.personLayout.setVisibility(View.GONE);
			this.nearTabView.setVisibility(View.VISIBLE);
			this.personTabView.setVisibility(View.GONE);
		}else{
			this.personTabButton.setTextColor(this.getResources().getColor(R.color.text_selected_color));
			this.nearLayout.setVisibility(View.GONE);
			this.personLayout.setVisibility(View.VISIBLE);
			this.nearTabView.setVisibility(View.GONE);
			this.personTabView.setVisibility(View.VISIBLE);
		}
	}
	//返回
	private View.OnClickListener backClickListener = new PersonReturnClickListener(this);
	private View.OnClickListener sendClickListener = new PersonSelectClickListener(this);
	private Button sendButton;
	/**
	 * 返回到调用界面
	 * @param users
	 * @param type
	 */
	final void returnSelection(String users,String type){
		// The launching Intent is reused as result data with extras userid and selectOK under
		// result code 12, then the screen closes; LLWorkReport.onActivityResult reloads only when
		// selectOK equals "OK", so the empty values from the back key leave its list as it was.
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("userid", users);
		
		bundle.putString("selectOK",type);
		intent.putExtras(bundle);
		setResult(12, intent);
		this.finish();
	}
	/**
	 * 加载个人通讯录
	 */
	final void loadPersons(){
		// Sends userName as an empty string; replies go to nearResponseListener and
		// nearErrorListener.
		this.hideSoftInput(personTabButton);
		if (DefaultApplication.checkNetwork()) return;
		Map<String, String>  params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("userName", "");
		params.put("token", this.token);
		this.showLoading(this.getResources().getString(R.string.loading_info),true);
		FormPostRequest submitRequest = new FormPostRequest(ApiUrls.subordinateUrl,
				nearResponseListener, nearErrorListener,params);
		submitRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(submitRequest);
	}
	/**
	 * 加载数据完成
	 */
	final void showPersonNoData(String text){
		personListView.setVisibility(View.GONE);
		personEmptyLayout.setVisibility(View.VISIBLE);
		personEmptyTitle.setText(text);
	}
	/**
	 * 搜索数据
	 * @param filterStr
	 */
	final void filterPersons(String filterStr){ 
		// Returns without touching the adapter while personList is null or empty. Otherwise keeps
		// rows whose owner name passes matchesKeyword, sorts them with comparator and hands them
		// to personAdapter, which must already exist.
		if (personList == null || personList.size() <=0) return;
		 List filterDateList = new ArrayList();
		if (TextUtils.isEmpty(filterStr)) {
			// With an empty filter the list is personList itself, so the sort below reorders
			// personList in place and the adapter receives that same object.
			filterDateList = personList;
		} else {
			filterDateList.clear();
			for (Iterator iterator = personList.iterator(); iterator.hasNext();) {
				RecordModel recordModel = (RecordModel) iterator.next();
				if (this.matchesKeyword(recordModel.getOwnerName(), filterStr)){
					filterDateList.add(recordModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, comparator);

		personAdapter.setItems(filterDateList);
	}
	/**
	 * 更新已选择人数
	 */
	final void updateSelectedCount(){
		// Three stored receivers give "已选择：3人"; each adapter is refreshed only when it exists and
		// holds rows.
		RecordSet recodeUser = AppDataDao.queryReceivePersons();
		this.selectedDetailView.setText("已选择："+String.valueOf(recodeUser.getCount())+"人");
		
		if (nearAdapter != null && nearAdapter.getCount()>0){
			nearAdapter.refreshSelection();
		}
		if (personAdapter != null && personAdapter.getCount()>0){
			personAdapter.syncChecked();
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		comparator = new RecordRemarkComparator();
		
		nearListView = (ListView)findViewById(R.id.listv_nearchoose);
		personListView = (ListView)findViewById(R.id.listv_chooseperson);
		
		ImageButton mainBackButton = (ImageButton)findViewById(R.id.imgbtn_mainback);
		mainBackButton.setOnClickListener(backClickListener);
		nearTabView = (TextView)findViewById(R.id.txtv_nearchoose);
		personTabView = (TextView)findViewById(R.id.txtv_person);
		
		mainTitle = (TextView)findViewById(R.id.txtv_maintitle);
		
		// getExtras() must hold a "title" string for the header.
		Bundle bundle = this.getIntent().getExtras();
		title = bundle.getString("title");
		
		mainTitle.setText(title);
		sendButton = (Button)findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);
		
		nearTabButton = (Button)findViewById(R.id.btn_nearchoose);
		nearTabButton.setOnClickListener(nearTabClickListener);
		personTabButton = (Button)findViewById(R.id.btn_chooseperson);
		personTabButton.setOnClickListener(personTabClickListener);
		
		nearLayout = (LinearLayout)findViewById(R.id.ll_nearchoose);
		personLayout = (LinearLayout)findViewById(R.id.ll_chooseperson);
		// The recent tab is visible at start, matching the first load in onCreate.
		nearLayout.setVisibility(View.VISIBLE);
		personLayout.setVisibility(View.GONE);
		
		selectedDetailView = (TextView)findViewById(R.id.txtv_choosedetail);
		selectedDetailView.setOnClickListener(chooseDetailClickListener);
		ImageView imageView = (ImageView)findViewById(R.id.imgv_open);
		imageView.setOnClickListener(chooseDetailClickListener);
		searchEdit = (ClearEditText)findViewById(R.id.edt_search);
		sideBar = (SideBar)findViewById(R.id.sidebar);
		dialogView = (TextView)findViewById(R.id.dialog);
		sideBar.setTextView(dialogView);
		sideBar.setOnTouchingLetterChangedListener(new PersonSideBarListener(this));
		searchEdit.addTextChangedListener(new PersonSearchTextWatcher(this));
		
		this.nearEmptyLayout = (FrameLayout)findViewById(R.id.frm_nodata_near);
		this.nearEmptyTitle = (TextView)findViewById(R.id.txtv_nodataTitle_near);
		this.nearEmptyLayout.setVisibility(View.GONE);
		this.nearEmptyLayout.setOnClickListener(nearEmptyClickListener);
		
		this.personEmptyLayout = (FrameLayout)findViewById(R.id.frm_nodata_person);
		this.personEmptyTitle = (TextView)findViewById(R.id.txtv_nodataTitle_person);
		this.personEmptyLayout.setVisibility(View.GONE);
		this.personEmptyLayout.setOnClickListener(personEmptyClickListener);
		
	}
	/**
	 * 选择回来，看是否已经选择过人员
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i("onActivityResult","OK");
		switch(requestCode)
		{
			// Only request code 11 is handled; after the count refresh, each list view is
			// re-synced once more when it shows rows.
			case 11:
				this.updateSelectedCount();

				if (personListView.getCount()>0){
					personAdapter.syncChecked();
				}
				if (nearListView.getCount()>0){
					nearAdapter.refreshSelection();
				}
				break;
		}
	}
	/**
	 * Neither adapter is created in initViews, so updateSelectedCount checks each one for null.
	 */
	ScidUserAdapter nearAdapter;
	ColleagueAdapter personAdapter;
	private Response.Listener nearResponseListener = new PersonSearchResponseListener(this);
	/**
	 * 加载异常
	 */
	private Response.ErrorListener nearErrorListener = new PersonListErrorListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_person);
		// initViews must run first, since loadNearPersons passes nearTabButton to hideSoftInput.
		this.initViews();
		this.loadNearPersons();
	}
	/**
	 * 按下返回键时返回到调用界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean result = true;
		//判断按键为BACK键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnSelection("","");
		} else {   
			result = super.onKeyDown(keyCode, event);
		}  
		return result;  
	}
}
