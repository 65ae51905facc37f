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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.LevelModel;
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
 * Filter screen for picking work types. Stored type "3" conditions are cleared on entry, and the
 * result goes back under "scType" with code 11.
 */
public class ChooseByWorkType  extends BaseActivity {
	PinyinHelper pinyinHelper;
	boolean refreshAll;

	//标签
	protected int currentTab = 0;//搜索列表标签
	protected int currentCmpTab = 0;
	Button sendButton;//提交按钮
	private Button nearChooseButton;//智能搜索标签
	private Button workTypeButton;//职责类型标签
	private LinearLayout nearChooseLayout,chooseLayout;
	private SideBar sideBar;//索引栏
	private TextView dialogText,nearTabText,workTypeTabText;//索引提示
	private ClearEditText searchEdit;//搜索过滤内容
	ListView nearChooseList,workTypeList;
	com.adapter.WorkTypeAdapter workTypeAdapter;//职责类型适配器
	com.adapter.WorkTypeAdapter3 nearChooseAdapter;
	List workTypes;
	com.app.model.LevelRemarkComparator workTypeComparator;
	
	//当前无数据标签
	protected FrameLayout nearNoDataFrame,workTypeNoDataFrame;
	protected TextView nearNoDataTitle,workTypeNoDataTitle;
	
	//已选择职责类型
	String selectedId,selectedName,selectedParam;	
	
	//职责类型
	private View.OnClickListener nearNoDataClick = new ChooseByWorkTypeToggleClick(this);
	private View.OnClickListener workTypeNoDataClick = new ChooseByWorkTypeShowClick(this);
	private View.OnClickListener chooseWorkTypeTabClick = new ChooseByWorkTypeResetClick(this);
	private Response.Listener workTypeSuccess = new ChooseByWorkTypeListListener(this);
	private Response.ErrorListener workTypeError = new ChooseByWorkTypeListError(this);
	//切换标签
	private View.OnClickListener nearTabClick = new ChooseByWorkTypeAllClick(this);
	
	/**
	 * These listeners answer loadWorkTypes (recentWorkTypeUrl), while workTypeSuccess and
	 * workTypeError answer loadUserInfo (workTypeUrl).
	 */
	private Response.Listener userInfoSuccess = new ChooseByWorkTypeSubListListener(this);
	private Response.ErrorListener userInfoError = new ChooseByWorkTypeSubListError(this);

	Handler refreshHandler = new ChooseByWorkTypeHandler(this);

	//后退
	private View.OnClickListener backClick = new ChooseByWorkTypeSearchClick(this);
	
	//提交按钮
	private View.OnClickListener sendClick = new ChooseByWorkTypeSubmitClick(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosebyworktype);

		//清空缓存的智能查询条件
		AppDataDao.deleteScConditionByType("3");
		initViews();
		loadWorkTypes();		
	}
	
	/**
	 * Each child becomes a LevelModel carrying its parent's id and name, with the child's id and
	 * name trimmed. A JSONException drops the rest of that group only.
	 */
	List parseWorkTypes(JSONArray data){
		List list = new ArrayList();
		for (int i=0;i<data.length();i++){
			try {
				JSONObject jsonObj = data.getJSONObject(i);
				String category = jsonObj.getString("id");
				String categoryName = jsonObj.getString("name");
				JSONArray workTypeList = jsonObj.getJSONArray("children");
				String code = "";
				for (int k=0;k<workTypeList.length();k++){
					LevelModel item = new LevelModel();
					JSONObject obj = workTypeList.getJSONObject(k);
					String workTypeId = obj.getString("id").toString().trim();
					String workType = obj.getString("name").toString().trim();
					item.setCode(category);
					item.setName(categoryName);
					item.setParentCode(workTypeId);
					item.setSortKey(workType);
					// Unlike the standards screen, the sort letter comes from the child work type
					// name. For example, pinyin starting with "z" gives "Z", and anything outside
					// A–Z gives "#".
					code = pinyinHelper.toPinyin(workType).substring(0, 1).toUpperCase();
					if (code.matches("[A-Z]")){
						item.setRemark(code.toUpperCase());
					}	else {
						item.setRemark("#");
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
	 * Posts an empty typeName to workTypeUrl, and the reply goes to workTypeSuccess and
	 * workTypeError. Nothing is sent when offline.
	 */
	final void loadUserInfo() { 
		 if (!DefaultApplication.checkNetwork()) { 
	 
			 Map params = new HashMap<String, String>(); 
			 params.put("userId", userId); 
			 params.put("typeName", ""); 
			 params.put("token", token); 
			 showLoading(getResources().getString( 
			 R.string.loading_info), true); 
	 
			 FormPostRequest stringRequest = new FormPostRequest( 
							 ApiUrls.workTypeUrl, 
							 workTypeSuccess, workTypeError, 
							 params); 
			 stringRequest.setRetryPolicy(DefaultApplication.retryPolicy); 
			 requestQueue.add(stringRequest); 
		 } 
	}
	
	/**
	 * Matching is done on the work type name. With an empty filter, workTypes itself
	 * is sorted in place and handed to the adapter.
	 */
	void filterWorkTypes(String filterStr){
		if (workTypes == null || workTypeAdapter == null) return;
		List data = new ArrayList();
		if (TextUtils.isEmpty(filterStr)) {
			data = workTypes;
		} else {
			data.clear();
			for (Iterator iterator = workTypes.iterator(); iterator.hasNext();) {
				LevelModel workType = (LevelModel) iterator.next();
				// 名称相匹配
				if (matchesKeyword(workType.getSortKey(),
						filterStr)) {
					data.add(workType);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(data, workTypeComparator);
		workTypeAdapter.setItems(data);
		// the ticks are kept by row, so they are read again from the stored work type conditions
		workTypeAdapter.syncCheckedByCondition();
	}
	
	/**
	 * Tab 0 shows the recent list, and any other id shows the work type list. Both buttons are
	 * reset first so only one stays highlighted.
	 */
	void switchTab(int tabId){
		hideSoftInput(sendButton);
		//重置文本
		nearChooseButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		workTypeButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
			
		switch (tabId){
		case 0:
			nearChooseButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearChooseLayout.setVisibility(View.VISIBLE);
			chooseLayout.setVisibility(View.GONE);	
			nearTabText.setVisibility(View.VISIBLE);
			workTypeTabText.setVisibility(View.GONE);
			break;
		default:
			workTypeButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearChooseLayout.setVisibility(View.GONE);
			chooseLayout.setVisibility(View.VISIBLE);
			nearTabText.setVisibility(View.GONE);
			workTypeTabText.setVisibility(View.VISIBLE);				
			break;
		}
	}	
		
	final void showNoData(String msg){
		nearChooseList.setVisibility(View.GONE);
		nearNoDataFrame.setVisibility(View.VISIBLE);		
		nearNoDataTitle.setText(msg);
	}	
	
	/**
	 * Shows the work type list and hides its no-data frame; the title text is still updated.
	 */
	final void showWorkTypeList(String msg){
		workTypeList.setVisibility(View.VISIBLE);
		workTypeNoDataFrame.setVisibility(View.GONE);		
		workTypeNoDataTitle.setText(msg);
	}
	
	
	@Override
	public void initViews(){
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		workTypeComparator = new com.app.model.LevelRemarkComparator();
		// The selection strings start empty rather than null.
		selectedId=selectedName=selectedParam="";
		ImageButton backImgBtn=(ImageButton)findViewById(R.id.imgbtn_mainback);
		backImgBtn.setOnClickListener(backClick);
		nearChooseList=(ListView)findViewById(R.id.listv_nearchoose);
		workTypeList=(ListView)findViewById(R.id.listv_chooseworktype);
		
		//底部状态
		nearTabText=(TextView)findViewById(R.id.txtv_nearchoose);
		workTypeTabText=(TextView)findViewById(R.id.txtv_worktype);	
		//提交按钮
		sendButton=(Button)findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClick);
		//标签
		nearChooseButton=(Button)findViewById(R.id.btn_nearchoose);
		nearChooseButton.setOnClickListener(nearTabClick);
		workTypeButton=(Button)findViewById(R.id.btn_chooseworktype);
		workTypeButton.setOnClickListener(chooseWorkTypeTabClick);				
		//标签主面板
		chooseLayout=(LinearLayout)findViewById(R.id.ll_choose);
		nearChooseLayout=(LinearLayout)findViewById(R.id.ll_nearchoose);
		// Starts on the recent tab, matching currentTab = 0.
		chooseLayout.setVisibility(View.GONE);
		nearChooseLayout.setVisibility(View.VISIBLE);
		//搜索字段
		searchEdit = (ClearEditText) findViewById(R.id.edt_search);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);
		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new ChooseByWorkTypeLetterListener(this));
		//根据输入框输入字符查找
		searchEdit.addTextChangedListener(new ChooseByWorkTypeTextWatcher(this));
		//无数据
		nearNoDataFrame=(FrameLayout)findViewById(R.id.frm_nodata_near);
		nearNoDataTitle=(TextView)findViewById(R.id.txtv_nodataTitle_near);
		nearNoDataFrame.setVisibility(View.GONE);
		nearNoDataFrame.setOnClickListener(nearNoDataClick);
		
		workTypeNoDataFrame=(FrameLayout)findViewById(R.id.frm_nodata_worktype);
		workTypeNoDataTitle=(TextView)findViewById(R.id.txtv_nodataTitle_worktype);
		workTypeNoDataFrame.setVisibility(View.GONE);
		workTypeNoDataFrame.setOnClickListener(workTypeNoDataClick);		
	}
	
	/**
	 * Called from onCreate, and its reply goes to userInfoSuccess and userInfoError. When offline,
	 * no request is sent and no loading dialog is shown.
	 */
	final void loadWorkTypes() {
		if (!DefaultApplication.checkNetwork()) {

			Map params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest stringRequest = new FormPostRequest(
							ApiUrls.recentWorkTypeUrl,
							userInfoSuccess, userInfoError, params);
			stringRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(stringRequest);
		}
	}
	
	/**
	 * Reuses the launching intent. An empty scId tells the caller nothing was chosen.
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
	 * Back returns an empty "scType" with code 11 instead of only finishing.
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
