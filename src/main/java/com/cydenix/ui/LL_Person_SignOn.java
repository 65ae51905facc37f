/*
 * Runs a recipient picker with two tabs: people chosen recently and all colleagues. onCreate calls
 * initViews and then loadNearPersons. Each tab sends a Volley form POST whose result goes to
 * SignOnListResponseListener or SignOnSearchResponseListener; those are built with this activity.
 * Colleague rows made by convertToPersons carry a first-letter remark, which filterPersons sorts
 * on and the SideBar jumps by. The running selection lives in AppDataDao: updateSelectedCount
 * reads its size, Detail_Choose_runperson (request code 11) edits it, and returnSelection sends
 * result code 12 back to the caller.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ColleagueAdapter;
import com.adapter.ScidUserAdapter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.component.ClearEditText;
import com.component.SideBar;
import com.component.OnStringValueListener;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.db.RecordSet;
import com.ralritor.net2.FormPostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择人员界面
 */
public class LL_Person_SignOn extends BaseActivity {
	TextView mainTitleView;
	boolean nearMode;
	PinyinHelper pinyinConverter;

	
	private ClearEditText searchEdit;
	private TextView nearTabText,personTabText,dialogText;
	private TextView chosenDetailText;
	private Button nearChooseButton,personChooseButton,sendButton;
	private LinearLayout nearLayout,personLayout;
	private SideBar sideBar;
	
	ScidUserAdapter nearAdapter;

	ColleagueAdapter personAdapter;
	
	ListView nearListView,personListView;

	/**
	 * Raw list of colleagues; filterPersons casts each element to RecordModel, so it may only hold
	 * RecordModel items.
	 */
	List allPersons;
	
	/** 当前界面类型0：最近选择；1：同事选择**/
	protected int tabIndex = 0;
	/** listitem类型0：最近选择；1：同事选择**/
	protected int listType = 0;
	protected FrameLayout nearNoDataLayout,personNoDataLayout;
	protected TextView nearNoDataText,personNoDataText;
	
	String title = "";
	
	/**
	 * 最近选择无数据点击事件
	 */
	private OnClickListener nearNoDataClickListener = new OnClickListener(){
		// Retries the recent-picks request when checkNetwork() returns false; otherwise shows the
		// unnetworkwarn toast.
		public void onClick(View arg0) {
			if(!DefaultApplication.checkNetwork()){
				loadNearPersons();
			}else{
				Toast.makeText(LL_Person_SignOn.this, getResources().getString(R.string.unnetworkwarn), Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * 同事选择无数据点击事件
	 */
	private OnClickListener personNoDataClickListener = new OnClickListener(){
		// When checkNetwork() returns false this shows only a fixed notice in the colleague
		// placeholder and sends no request.
		public void onClick(View arg0) {
			if(!DefaultApplication.checkNetwork()){
				showPersonsMessage("同事搜索功能稍后开放");
			}else{
				Toast.makeText(LL_Person_SignOn.this, getResources().getString(R.string.unnetworkwarn), Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * Gets the recent-picks response; it is built with this activity so it can reach the screen's
	 * fields.
	 */
	private Listener nearPersonsListener = new SignOnListResponseListener(this);
	
	/**
	 * Closes the loading dialog and turns the recent tab's placeholder into a query_nonet message.
	 */
	private ErrorListener nearPersonsErrorListener = new ErrorListener(){
		public void onErrorResponse(VolleyError arg0) {
			dismissProgress();
			showNoData(getResources().getString(R.string.query_nonet));
		}
	};
	
	/**
	 * Hides the recent list and shows its placeholder with the given text; the colleague tab is
	 * left alone.
	 */
	void showNoData(String noDataTitle){
		nearListView.setVisibility(View.GONE);
		nearNoDataLayout.setVisibility(View.VISIBLE);
		nearNoDataText.setText(noDataTitle);
	}

	/**
	 * Both buttons are first reset to the unselected colour, so only one stays highlighted. Any
	 * index other than 0 selects the colleague tab.
	 */
	void selectTab(int tabIndex){
		nearChooseButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		personChooseButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		if(tabIndex==0){//最近选择
			nearChooseButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearLayout.setVisibility(View.VISIBLE);
			personLayout.setVisibility(View.GONE);
			nearTabText.setVisibility(View.VISIBLE);
			personTabText.setVisibility(View.GONE);
		}else {//同事选择
			personChooseButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearLayout.setVisibility(View.GONE);
			personLayout.setVisibility(View.VISIBLE);
			nearTabText.setVisibility(View.GONE);
			personTabText.setVisibility(View.VISIBLE);
		}
	}
	
	Handler handler = new SignOnUserSaveHandler(this);
	
	/**
	 * Opens the selected-recipients screen with request code 11; onActivityResult refreshes the
	 * counts when it returns.
	 */
	private OnClickListener selectedClickListener = new OnClickListener(){
		public void onClick(View arg0) {
			//已选择收件人
			Intent intent = new Intent(LL_Person_SignOn.this,Detail_Choose_runperson.class);
			startActivityForResult(intent,11);
		}
	};
	

	/**
	 *  最近选择tab点击事件
	 */
	private OnClickListener nearTabClickListener = new OnClickListener(){
		// selectTab is also called inside loadNearPersons, so the tab switches even when no
		// request is sent.
		public void onClick(View arg0) {
			selectTab(0);
			tabIndex = 0;
			loadNearPersons();
		}
	};
	
	/** 同事选择tab点击事件 */
	private OnClickListener personTabClickListener = new OnClickListener(){
		// Shows the colleague tab and asks the server again for the full colleague list each time
		// it is tapped.
		public void onClick(View arg0) {
			selectTab(1);
			tabIndex = 1;
			loadAllPersons();
		}
	};
	
	

	/**
	 * 请求响应
	 */
	private Listener personsListener = new SignOnSearchResponseListener(this);
	
	/**
	 * Sort order for colleague rows, created in initViews; filterPersons must not run before that.
	 */
	RecordRemarkComparator comparator ;
	    
	/**
	 * Closes the loading dialog, shows query_nonet in the colleague placeholder and logs the
	 * Volley error.
	 */
	private ErrorListener personsErrorListener = new ErrorListener(){
		public void onErrorResponse(VolleyError arg0) {
			dismissProgress();
			showPersonsMessage(getResources().getString(R.string.query_nonet));
			Log.e("ParentActivity", "网络错误"+arg0.getMessage(), arg0);
		}
	};

	/**
	 * Leaving by the back button returns an empty userid and an empty selectOK code.
	 */
	private OnClickListener backClickListener = new OnClickListener(){
		public void onClick(View arg0) {
			returnSelection("","");
			finish();
		}
	};

	/**
	 * The send button's handler, built with this activity so it can call returnSelection.
	 */
	private OnClickListener sendClickListener = new SignOnSelectClickListener(this);
	
	/**
	 * 返回选择
	 */
	final void returnSelection(String userid,String code){
		// Reuses the launching intent, so the caller reads "userid" and "selectOK" from the result
		// extras under result code 12.
		Intent intent = getIntent();
		Bundle extras = new Bundle();
		extras.putString("userid", userid);
		extras.putString("selectOK", code);
		intent.putExtras(extras);
		setResult(12, intent);
		finish();
	}
	
	/** 设置同事查询提示 **/
	final void showPersonsMessage(String noDataTitle){
		// Colleague counterpart of showNoData: hides the list and shows the placeholder text.
		personListView.setVisibility(View.GONE);
		personNoDataLayout.setVisibility(View.VISIBLE);
		personNoDataText.setText(noDataTitle);
	}
	
	/** 用户输入框刷新数据 **/
	final void filterPersons(String keyword){
		
		// Does nothing while the list is null or empty, so the adapter keeps its old rows until
		// data arrives.
		if (allPersons != null && allPersons.size() > 0) {  
			List filterDateList = new ArrayList();  
		
			// An empty keyword uses allPersons itself, so the sort below reorders the stored list
			// in place; a keyword builds a new list of rows whose owner name matchesKeyword.
			if(TextUtils.isEmpty(keyword)){  
				filterDateList = allPersons;  
			}else{  
				filterDateList.clear();  
				for(Object obj : allPersons){  
					RecordModel model = (RecordModel) obj;
					if(matchesKeyword(model.getOwnerName(),keyword)){  
						filterDateList.add(model);  
					}  
				}  
			}  
			// 根据a-z进行排序
	   	    Collections.sort(filterDateList, comparator);  
			// The sorted list is handed to the adapter; it is sorted by the remark letter set in
			// convertToPersons.
			personAdapter.setItems(filterDateList);
		}  
	}
	
	/** 更新选择的收件人数量 **/
	final void updateSelectedCount(){
		//刷新已选数量
		RecordSet persons = AppDataDao.queryReceivePersons();
		// The count comes from the stored recipient set, not from the adapters; for 3 stored rows
		// the label shows the number 3.
		chosenDetailText.setText("已选择："+String.valueOf(persons.getCount())+"人");
		// Adapters are refreshed only when they exist and have rows, which avoids a null adapter
		// before a tab has loaded.
		if(nearAdapter!=null&&nearAdapter.getCount()>0){
			nearAdapter.refreshSelection();
		}
		if(personAdapter!=null&&personAdapter.getCount()>0){
			personAdapter.syncChecked();
		}
	}
	
	/**
	 * Turns a JSON array of users into RecordModel rows, leaving out the signed-in user.
	 */
	List convertToPersons(JSONArray jsonArray){
		List lstData = new ArrayList();
		
		// The current user's id is read from the User_Info store and compared with each entry.
		String userid = DefaultApplication.readString("User_Info", "userId");
		
		for(int i=0;i<jsonArray.length();i++){
			try {
				JSONObject jsobj = jsonArray.getJSONObject(i);
				RecordModel model = new RecordModel(0);
				// getString throws JSONException when a key is missing; the catch below then skips
				// that entry and goes on with the next.
				String aUserId = jsobj.getString("userId").toString().trim();
				String aUserName = jsobj.getString("userName").toString().trim();
				String aUserPhoto = jsobj.getString("userPhoto").toString().trim();

				// The signed-in user is never listed as their own recipient.
				if (aUserId.equals(userid)) {
					continue;
				}
				
				model.setCode("");
				model.setPlanCode("");
				// RecordModel fields are reused: planName holds the user id, ownerName the display
				// name and endDate the photo path.
				model.setPlanName(aUserId);
				model.setOwnerName(aUserName);
				model.setStartDate("");
				model.setEndDate(aUserPhoto);
				
				String pinyin = pinyinConverter.toPinyin(aUserName);
				// Takes the first pinyin letter in upper case, or "#" for an empty result; for
				// example "zhang" gives "Z".
				String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					// Only a letter A–Z becomes the section key; digits or symbols fall to "#" on
					// the next branch.
					model.setRemark(sortString.toUpperCase()); // 首字母大写
				} else {
					model.setRemark("#");
				}
				
				lstData.add(model);
				
			} catch (JSONException e) {
				// A bad entry is printed and dropped, so the result can be shorter than the input
				// array.
				e.printStackTrace();
			}
		}
		
		return lstData;
	}

	/**
	 * 加载近期发送收件人
	 */
	final void loadNearPersons(){
		// Switches to the recent tab before the network test, so the tab changes even when no
		// request goes out.
		selectTab(0);
		
		// The request goes out only when checkNetwork() returns false; otherwise nothing is shown
		// here.
		if(!DefaultApplication.checkNetwork()){
			Map<String,String> params = new HashMap<String,String>();
			params.put("userId", userId);	
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info),true);

			FormPostRequest fpRequest =
					new FormPostRequest(
							ApiUrls.recentSubordinateUrl, this.nearPersonsListener,
							this.nearPersonsErrorListener,params
							);
			fpRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			// userId and token come from BaseActivity; the loading dialog opened above is closed
			// by the response or error listener.
			requestQueue.add(fpRequest);
		}
	}
	
	/**
	 * 加载所有同事
	 */
	final void loadAllPersons(){
		// Same flow as loadNearPersons, but against subusersUrl with the colleague listeners.
		selectTab(1);
		
		if(!DefaultApplication.checkNetwork()){
			Map<String,String> params = new HashMap<String,String>();
			params.put("userId", userId);
			// An empty userName is sent, so the query is not narrowed by name.
			params.put("userName", "");
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info),true);
			
			FormPostRequest fpRequest =
					new FormPostRequest(
							ApiUrls.subusersUrl, this.personsListener,
							this.personsErrorListener,params
							);
			fpRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(fpRequest);
			
		}
	}

	/**
	 * 初始化界面控件
	 */
	@Override
	public void initViews() {
		// The pinyin helper and comparator must exist before any response is converted or
		// filtered.
		super.initViews();
		pinyinConverter = PinyinHelper.getInstance();//实例化中文转拼音对象
		comparator = new RecordRemarkComparator();
		
		nearListView = (ListView)findViewById(R.id.listv_nearchoose);
		personListView = (ListView)findViewById(R.id.listv_chooseperson);
		((ImageButton)findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);
		
		nearTabText = (TextView)findViewById(R.id.txtv_nearchoose);
		personTabText = (TextView)findViewById(R.id.txtv_person);

		mainTitleView = (TextView)findViewById(R.id.txtv_maintitle);//主标题
		
		Bundle bundle = this.getIntent().getExtras();
		// The starting intent must carry extras with "title"; getExtras() returns null without
		// them and the next call would fail.
		title =  bundle.getString("title");
		
		mainTitleView.setText(title);
		
		sendButton = (Button)findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);
		
		nearChooseButton = (Button)findViewById(R.id.btn_nearchoose);
		nearChooseButton.setOnClickListener(nearTabClickListener);
		
		personChooseButton = (Button)findViewById(R.id.btn_chooseperson);
		personChooseButton.setOnClickListener(personTabClickListener);
		
		nearLayout = (LinearLayout)findViewById(R.id.ll_nearchoose);
		personLayout = (LinearLayout)findViewById(R.id.ll_chooseperson);
		nearLayout.setVisibility(View.VISIBLE);
		personLayout.setVisibility(View.GONE);

		chosenDetailText = (TextView)findViewById(R.id.txtv_choosedetail);
		chosenDetailText.setOnClickListener(selectedClickListener);
		
		ImageView imageView = (ImageView)findViewById(R.id.imgv_open);
		imageView.setOnClickListener(selectedClickListener);
		
		searchEdit = (ClearEditText)findViewById(R.id.edt_search);

		sideBar = (SideBar) findViewById(R.id.sidebar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);
		
		// 设置右侧触摸监听  
		sideBar.setOnTouchingLetterChangedListener(new OnStringValueListener() {

			@Override
			public void onValueSet(String s) {
				// Touches before the colleague adapter exists are ignored.
				if (personAdapter == null) {
					return;
				}
				// 该字母首次出现的位置  
				int position = personAdapter.getPositionForSection(s.charAt(0));  
				// A return of -1 means no row starts with that letter, so the list is not moved.
				if (position != -1) {  
					personListView.setSelection(position);  
				}
			}
		});
		
		// Every text change filters again using the whole current text of the search field.
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 根据输入框输入值的改变来过滤搜索  
				filterPersons(searchEdit.getText() + "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Both placeholders start hidden; a tap on one retries or shows a message through the
		// listeners above.
		nearNoDataLayout = (FrameLayout)findViewById(R.id.frm_nodata_near);
		nearNoDataText = (TextView)findViewById(R.id.txtv_nodataTitle_near);
		nearNoDataLayout.setVisibility(View.GONE);
		nearNoDataLayout.setOnClickListener(nearNoDataClickListener);
		
		personNoDataLayout = (FrameLayout)findViewById(R.id.frm_nodata_person);
		personNoDataText = (TextView)findViewById(R.id.txtv_nodataTitle_person);
		personNoDataLayout.setVisibility(View.GONE);
		personNoDataLayout.setOnClickListener(personNoDataClickListener);
	}
	
	
	/**
	 * Only request code 11 (the selected-recipients screen) is handled; the result code and data
	 * are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		switch(requestCode){
			case 11:
					updateSelectedCount();//刷新已选择数量
					
					//刷新选择
					if(personListView.getCount()>0){
						personAdapter.syncChecked();
					}
					// These checks use ListView counts rather than the adapter counts used in
					// updateSelectedCount.
					if(nearListView.getCount()>0){
						nearAdapter.refreshSelection();
					}
				break;
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_person);

		// Views must be bound before loadNearPersons, because it uses the tab buttons and layouts.
		initViews();
		loadNearPersons();
	}

	/**
	 * 判断按下的键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and returns an empty selection; other keys go to the default
		// handling.
		boolean result = false;

		if(keyCode == KeyEvent.KEYCODE_BACK){
			returnSelection("","");
			result = true;
		}

		return result?result : super.onKeyDown(keyCode, event);
	}


}
