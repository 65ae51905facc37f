package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.component.SideBar;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.pinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter screen for picking run standards, with a recent-choice tab and an organisation-standard
 * tab. The chosen filter goes back to the caller under "scType" with result code 11.
 */
public class ChooseByRunStandard extends BaseActivity {
	PinyinHelper pinyinHelper;
	boolean refreshAll;

	//标签
	protected int currentTab = 0;//搜索列表标签
	protected int currentCmpTab = 0;//同行业标签
	private Button sendButton;//提交按钮
	private Button nearChooseButton;//智能搜索标签
	private Button cmpStandardButton;//同行业列表标签
	private LinearLayout nearChooseLayout,cmpStandardLayout;
	private TextView chooseDetailText;	
	private SideBar sideBar;//索引栏
	private TextView dialogText,nearTabText,cmpTabText;//索引提示
	private EditText searchEdit;//搜索过滤内容
	ListView nearChooseList,cmpStandardList;
	com.adapter.NearChooseAdapter nearChooseAdapter;//智能适配器
	com.adapter.StandardAdapter standardAdapter;
	List standards;
	com.app.model.ItemCodeComparator pinyinComparator;
	//当前无数据标签
	protected FrameLayout nearNoDataFrame,cmpNoDataFrame;
	protected TextView nearNoDataTitle,cmpNoDataTitle;
	
	private View.OnClickListener nearNoDataClick = new ChooseByRunStandardRefreshClick(this);
	private View.OnClickListener cmpNoDataClick = new ChooseByRunStandardToggleClick(this);
	private Response.Listener userInfoSuccess = new ChooseByRunStandardOrgListener(
			this);
	private Response.ErrorListener userInfoError = new ChooseByRunStandardOrgError(
			this);

	Handler refreshHandler = new ChooseByRunStandardHandler(this);
	
	//标准列表
	private Response.Listener standardsSuccess = new ChooseByRunStandardListListener(this);
	private Response.ErrorListener standardsError = new ChooseByRunStandardListError(this);

	private View.OnClickListener chooseDetailClick = new ChooseByRunStandardDetailClick(this);
	
	//切换标签
	private View.OnClickListener nearTabClick = new ChooseByRunStandardRefreshAllClick(this);
	private View.OnClickListener cmpTabClick = new ChooseByRunStandardEmptyClick(this);
	
	//后退
	private View.OnClickListener backClick = new ChooseByRunStandardSearchClick(this);
	
	//提交按钮
	private View.OnClickListener sendClick = new ChooseByRunStandardSubmitClick(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.run_standard);

		//清空缓存的按类型查询的智能查询条件
		AppDataDao.deleteScConditionByType("4");
		initViews();
		loadUserInfo();
	}
	
	/**
	 * Flattens groups into one SortItem list: tag is the group "type", alias the child "id",
	 * category the child "name". If a group throws JSONException, its remaining children are
	 * dropped, items already added stay, and the loop moves on to the next group.
	 */
	List parseStandards(JSONArray data){
		List list = new ArrayList();
		for (int i=0;i<data.length();i++){
			try {
				JSONObject jsonObj = data.getJSONObject(i);
				String category = jsonObj.getString("type");
				JSONArray standardList = jsonObj.getJSONArray("children");
				String code = "";
				for (int k=0;k<standardList.length();k++){
					com.app.model.SortItem item = new com.app.model.SortItem();
					JSONObject obj = standardList.getJSONObject(k);
					String standardId = obj.getString("id");
					String standardType = obj.getString("name");
					item.setTag(category);
					item.setAlias(standardId);
					item.setCategory(standardType);
					// The index letter comes from the group "type", not the child name, so all
					// children of one group share a letter. For example, a group whose pinyin
					// starts with "b" gives "B"; anything outside A–Z gives "#".
					code = pinyinHelper.toPinyin(category).substring(0, 1).toUpperCase();
					if (code.matches("[A-Z]")){
						item.setCode(code.toUpperCase());
					}	else {
						item.setCode("#");
					}
					list.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}
		return list;
	}
	
	/**
	 * Uses the userId and token saved under "User_Info" and asks recentStandardUrl for type "1".
	 * When offline, nothing happens: no loading dialog and no request.
	 */
	final void loadUserInfo() { 
		String uid = DefaultApplication.readString("User_Info", "userId"); 
		String token = DefaultApplication.readString("User_Info", "token");		
		if (!DefaultApplication.checkNetwork()) { 
	 
			Map params = new HashMap<String, String>(); 
			params.put("userId", uid); 
			params.put("type", "1"); 
			params.put("token", token); 
			showLoading(getResources().getString( 
			R.string.loading_info), true); 
			 
			FormPostRequest stringRequest = new FormPostRequest( 
			ApiUrls.recentStandardUrl, 
			userInfoSuccess, userInfoError, 
			params); 
			stringRequest.setRetryPolicy(DefaultApplication.retryPolicy); 
			requestQueue.add(stringRequest); 
		} 
	 }
	
	void showNoData(String msg){
		nearChooseList.setVisibility(View.GONE);
		nearNoDataFrame.setVisibility(View.VISIBLE);		
		nearNoDataTitle.setText(msg);
	}
	
	/**
	 * Both tab buttons are reset to the unselected colour first, so exactly one ends up
	 * highlighted. 0 selects the recent tab, and any other value selects the standard tab.
	 */
	void switchTab(int tabId){
		hideSoftInput(nearChooseButton);
		//重置文本
		nearChooseButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		cmpStandardButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
			
		switch (tabId){
		case 0:
			nearChooseButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearChooseLayout.setVisibility(View.VISIBLE);
			cmpStandardLayout.setVisibility(View.GONE);
			nearTabText.setVisibility(View.VISIBLE);
			cmpTabText.setVisibility(View.GONE);
			break;
		default:
			cmpStandardButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearChooseLayout.setVisibility(View.GONE);
			cmpStandardLayout.setVisibility(View.VISIBLE);	
			nearTabText.setVisibility(View.GONE);
			cmpTabText.setVisibility(View.VISIBLE);			
			break;
		}
	}
	
	/**
	 * The title is set even though its no-data frame is hidden here.
	 */
	final void showStandardList(String msg){
		cmpStandardList.setVisibility(View.VISIBLE);
		cmpNoDataFrame.setVisibility(View.GONE);		
		cmpNoDataTitle.setText(msg);
	}
	
	/**
	 * Reuses the launching intent as the result. The caller reads "scType" with result code 11,
	 * and an empty string means nothing was chosen.
	 */
	final void returnSelection(String scId){
		//返回过滤条件
		Intent iData = getIntent();
		Bundle bd = new Bundle();
		bd.putString("scType", scId);		
		iData.putExtras(bd);
		setResult(11, iData); 			
		finish();		
	}
	
	/**
	 * Unlike loadUserInfo, this sends the inherited userId and token fields. The empty searchWord
	 * asks for the unfiltered list, and nothing is sent when offline.
	 */
	final void loadStandards() {
		 if (!DefaultApplication.checkNetwork()) {
	 
			 Map params = new HashMap<String, String>();
			 params.put("userId", userId);
			 params.put("orgId", DefaultApplication.readString("User_Info", "orgId"));
			 params.put("searchWord", "");
			 params.put("token", token);

			 showLoading(getResources().getString(R.string.loading_info), true);						
			 FormPostRequest stringRequest = new FormPostRequest(
							ApiUrls.getOrgStandardUrl,
							standardsSuccess, standardsError,
							params);
			 stringRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			 requestQueue.add(stringRequest);
		 }
	}
	
	/**
	 * With an empty filter, data is the standards list itself, so the sort below reorders
	 * standards in place. Otherwise a new list holds only items whose category (child name)
	 * matches.
	 */
	final void filterStandards(String filterStr){
		if (standards == null || standardAdapter == null) return;
		List data = new ArrayList();
		if (TextUtils.isEmpty(filterStr)) {
			data = standards;
		} else {
			data.clear();
			for (Iterator iterator = standards.iterator(); iterator.hasNext();) {
				com.app.model.SortItem item = (com.app.model.SortItem) iterator.next();
				// 名称相匹配
				if (matchesKeyword(item.getCategory(),
						filterStr)) {
					data.add(item);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(data, pinyinComparator);		
		standardAdapter.setItems(data);
		// the ticks are kept by row, so they are read again from the picked standards
		standardAdapter.syncChecked();
	}
	
	/**
	 * Shows how many type "4" conditions are stored, e.g. 3 rows gives "已选择：3个", and both lists
	 * read their ticks again from them.
	 */
	final void updateSelectedCount(){
		com.db.RecordSet cursor = AppDataDao.querySmartConditionsByType("4");
		chooseDetailText.setText("已选择："+String.valueOf(cursor.getCount())+"个");		
		if (cmpStandardList.getCount()>0)standardAdapter.syncChecked();
		if (nearChooseList.getCount()>0)nearChooseAdapter.syncCheckedState();
	}	
	
	@Override
	public void initViews(){
		super.initViews();
		// The helper and comparator must exist before parseStandards or filterStandards run, and
		// both are only set here.
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new com.app.model.ItemCodeComparator();		
		
		ImageButton backImgBtn=(ImageButton)findViewById(R.id.imgbtn_mainback);
		backImgBtn.setOnClickListener(backClick);
		
		nearChooseList=(ListView)findViewById(R.id.listv_nearchoose);	
		cmpStandardList=(ListView)findViewById(R.id.listv_cmpstandard);
		
		//底部状态
		nearTabText=(TextView)findViewById(R.id.txtv_nearchoose);
		cmpTabText=(TextView)findViewById(R.id.txtv_cmpstd);
		//提交按钮
		sendButton=(Button)findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClick);
		//标签
		nearChooseButton=(Button)findViewById(R.id.btn_nearchoose);
		nearChooseButton.setOnClickListener(nearTabClick);
		cmpStandardButton=(Button)findViewById(R.id.btn_cmpstandard);
		cmpStandardButton.setOnClickListener(cmpTabClick);
		//标签主面板
		nearChooseLayout=(LinearLayout)findViewById(R.id.ll_nearchoose);
		cmpStandardLayout=(LinearLayout)findViewById(R.id.ll_cmpstandard);
		// Starts on the recent tab, matching currentTab = 0.
		nearChooseLayout.setVisibility(View.VISIBLE);
		cmpStandardLayout.setVisibility(View.GONE);
		//已选详情
		chooseDetailText=(TextView)findViewById(R.id.txtv_choosedetail);		
        chooseDetailText.setOnClickListener(chooseDetailClick);
        //打开按钮
        ImageView chooseDetailImg=(ImageView)findViewById(R.id.imgv_open);
        chooseDetailImg.setOnClickListener(chooseDetailClick); 
		//搜索字段
		searchEdit = (EditText) findViewById(R.id.edt_search);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);
		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new ChooseByRunStandardLetterListener(this));
		
		searchEdit.addTextChangedListener(new ChooseByRunStandardTextWatcher(this));
		//无数据
		nearNoDataFrame=(FrameLayout)findViewById(R.id.frm_nodata_near);
		nearNoDataTitle=(TextView)findViewById(R.id.txtv_nodataTitle_near);
		nearNoDataFrame.setVisibility(View.GONE);
		nearNoDataFrame.setOnClickListener(nearNoDataClick);
		//公共无数据
		cmpNoDataFrame=(FrameLayout)findViewById(R.id.frm_nodata_cmp);
		cmpNoDataTitle=(TextView)findViewById(R.id.txtv_nodataTitle_cmp);
		cmpNoDataFrame.setVisibility(View.GONE);
		cmpNoDataFrame.setOnClickListener(cmpNoDataClick);		
	}
	
	/**
	 * Only request code 11 is handled, and its result code and data are ignored. The count is
	 * refreshed and each list's checked state is resynced from storage.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    //解析成功回来的数据    
    	Log.i("onActivityResult", "OK");
        if (requestCode==11)    
        {  
        	updateSelectedCount();
        	// A list is resynced only when it currently shows rows.
        	if (cmpStandardList.getCount()>0)standardAdapter.syncChecked();
        	if (nearChooseList.getCount()>0)nearChooseAdapter.syncCheckedState();
        }    
	}

	/**
	 * Back returns an empty "scType" with code 11 instead of just finishing. All other keys go to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean processed=false;
		if (keyCode == KeyEvent.KEYCODE_BACK)//返回监听
		{
			returnSelection("");			
			processed=true;	  
		}
		else processed=super.onKeyDown(keyCode, event);

		return processed;
	}
	
}
