/*
 * Shows a pageable list of reimbursement receipts the user has handled, fetched by a form POST
 * filtered by a search word, a date range and stored smart conditions of types 1 to 4. onCreate
 * clears the condition cache and then runs initViews, initTimePopup and loadData; initTimePopup
 * needs the inflater that initViews sets, so that order is required. Each listener field is built
 * with this activity and can reach its package-visible state, such as searchWord, beginDate,
 * endDate, pageNumber, dataOffset, dataArray and the views. Replies arrive at responseListener or
 * errorListener.
 */
package com.cydenix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.component.ClearEditText;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReadReimburse extends BaseActivity{
	int loadStatus;
	FrameLayout noDataLayout;
	TextView noDataText;
	int pageIndex;

	XListView listView;
	TextView beginTimeText;
	TextView endTimeText;
	LinearLayout menuLayout;
	Button searchButton;
	
	private RelativeLayout timeLayout;
	private RelativeLayout conditionLayout;
	private TextView topTipText;
	private TextView secondTopTipText;
	private TextView searchText;
	private TextView conditionText;
	TextView timeText;
	private ImageButton timeButton;
	private ImageView searchIcon;
	ClearEditText searchEdit;
	private Button okButton;
	private Button clearButton;

	
	/**
	 * Rows loaded so far. Nulled along with the list adapter on the 101 reset.
	 */
	JSONArray dataArray;
	/**
	 * Page requested from the server. It is 1 after initViews and after the 101 reset.
	 */
	int pageNumber;
	
    protected PopupWindow timePopup;
	private LayoutInflater inflater = null;
	/**
	 * Search and date filters are always put in the request map, so an empty string means that
	 * filter is unused.
	 */
	String searchWord = "";
	String beginDate = "";
	String endDate = "";
	int dataOffset = 0;
	int lastCount = 0;
	
	/**
	 * Like every listener field, this is created when the activity is constructed, so it exists
	 * before initViews attaches it.
	 */
	private OnClickListener noDataClickListener = new ReadReloadClickListener(this);
	
	/**
	 * Hides the list and shows msg in the no-data panel. The next loadData that reaches the
	 * network step shows the list again.
	 */
	void showEmptyMessage(String msg)
	{
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataText.setText(msg);
	}	
	
	private OnClickListener searchButtonListener = new ReadReimburseSearchClickListener(this);
	
	//打开或关闭搜索框
	private OnClickListener openSearchListener = new ReadReimburseClearSearchListener(this);  
	/**
	 * Mode 0 shows the search field and its cancel button: the text is emptied, and the search
	 * label, date bar, condition bar and tip texts are hidden. Any other mode restores those views
	 * and hides the field and button. Both branches close the keyboard first.
	 */
	void setSearchMode(int mode)
	{
		if(mode == 0)
		{
			hideSoftInput(searchText);
			searchEdit.setText("");
			searchButton.setText("取消");
			searchEdit.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			searchText.setVisibility(View.GONE);
			timeLayout.setVisibility(View.GONE);
			conditionLayout.setVisibility(View.GONE);	
			topTipText.setVisibility(View.GONE);
			secondTopTipText.setVisibility(View.GONE);
		}
		else
		{
			hideSoftInput(searchText);
			searchEdit.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			searchText.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
			conditionLayout.setVisibility(View.VISIBLE);		
			topTipText.setVisibility(View.VISIBLE);
			secondTopTipText.setVisibility(View.VISIBLE);
		}
	}
		
	//按本地条件请求列表数据
	final void loadData()
	{
		// The request is built only when DefaultApplication.checkNetwork() returns false. On true,
		// the method returns right after closing the keyboard, with no request and no loading
		// indicator. On false, the no-data panel is hidden and the list is made visible before the
		// request is built.
		hideSoftInput(listView);
		if(!DefaultApplication.checkNetwork())
		{
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		else
			return;
		// Condition arrays start empty, so types with no stored rows are sent as "[]".
		JSONArray deptJsonArray = new JSONArray();
		JSONArray userJsonArray = new JSONArray();
		JSONArray statusJsonArray = new JSONArray();
		JSONArray typeJsonArray = new JSONArray();
		JSONArray receivedJsonArray = new JSONArray();
		try{
			//部门
			RecordSet deptSet = AppDataDao.querySmartConditionsByType("1");
			// Each type "1" row's scid column becomes {"deptId": scid}; for example, two rows with
			// scid 3 and 5 give [{"deptId":"3"},{"deptId":"5"}]. Types "2", "3" and "4" follow
			// with the keys userId, status and type.
			for(int k = 0;k < deptSet.getCount(); k++)
			{
				JSONObject jsonObject = new JSONObject();
				String deptId = deptSet.getString(k, "scid");
				jsonObject.put("deptId", deptId);
				deptJsonArray.put(jsonObject);
			}			
			//用户
			RecordSet userSet = AppDataDao.querySmartConditionsByType("2");
			for(int k = 0;k < userSet.getCount(); k++)
			{
				JSONObject jsonObject = new JSONObject();
				String userId = userSet.getString(k, "scid");
				jsonObject.put("userId", userId);
				userJsonArray.put(jsonObject);
			}				
			//状态
			RecordSet statusSet = AppDataDao.querySmartConditionsByType("3");
			for(int k = 0;k < statusSet.getCount(); k++)
			{
				JSONObject jsonObject = new JSONObject();
				String status = statusSet.getString(k, "scid");
				jsonObject.put("status", status);
				statusJsonArray.put(jsonObject);
			}						
			//类型
			RecordSet typeSet = AppDataDao.querySmartConditionsByType("4");
			for(int k = 0;k < typeSet.getCount(); k++)
			{
				JSONObject jsonObject = new JSONObject();
				String type = typeSet.getString(k, "scid");
				jsonObject.put("type", type);
				typeJsonArray.put(jsonObject);
			}							
			//接收人
			RecordSet receivedSet = AppDataDao.querySmartConditionsByType("5");
			for(int k = 0;k < receivedSet.getCount(); k++)
			{
				JSONObject jsonObject = new JSONObject();
				String receivedId = receivedSet.getString(k, "scid");
				jsonObject.put("userId", receivedId);
				receivedJsonArray.put(jsonObject);
			}								
			
		}catch(JSONException ex)
		{
			// Only prints the exception. Arrays keep the entries added before it, and the request
			// goes out anyway.
			ex.printStackTrace();
		}		

		// All parameters are strings, and each condition array is sent as its JSON text. userId
		// and token are fields inherited from BaseActivity.
		Map<String,String> mapParams = new HashMap<String,String>();
		mapParams.put("userId",userId);
		mapParams.put("pageNumber", String.valueOf(pageNumber));
		mapParams.put("searchWord",searchWord);
		mapParams.put("beginDate", beginDate);
		mapParams.put("endDate",endDate);
		mapParams.put("deptIdJson",deptJsonArray.toString());
		mapParams.put("userIdJson",userJsonArray.toString());
		mapParams.put("statusJson",statusJsonArray.toString());
		// typeJson carries the type "4" conditions, a parameter the document list does not send.
		mapParams.put("typeJson",typeJsonArray.toString());
		mapParams.put("token",token);
		
		Log.d("应用报销请求参数", mapParams.toString());
		// The loading indicator is shown before the request is queued.
		showLoading(getResources().getString(R.string.loading_info),true);
		// Posts to queryMyDidReceiptUrl with DefaultApplication's shared retry policy. Volley runs
		// the request asynchronously and delivers the JSON reply to responseListener, or an error
		// to errorListener.
		FormPostRequest emailPostRequest = new FormPostRequest(ApiUrls.queryMyDidReceiptUrl,responseListener,errorListener,mapParams);
		emailPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(emailPostRequest);
	}
	
	//加载内容监听器
	private XListViewListener listViewListener = new ReadReimburseListListener(this);
	private OnItemClickListener itemClickListener = new ReadReimburseItemClickListener(this);
	//日期选择
	private OnClickListener timeClickListener = new ReadReimburseFilterToggleListener(this);
	//条件选择
	private OnClickListener conditionClickListener = new ReadReimburseConditionsOpenListener(this);
	
	//开始日期选择监听器
	private OnClickListener beginTimeListener = new ReadReimburseStartDateClickListener(this);
	//结束日期选择监听器
	private OnClickListener endTimeListener = new ReadReimburseEndDateClickListener(this);
	//日期确定
	private OnClickListener okListener = new ReadReimburseApplyFilterListener(this);
	//日期清除
	private OnClickListener clearListener = new ReadReimburseClearDatesListener(this);
	
	private Response.Listener<JSONObject> responseListener = new ReadReimburseDataListener(this);
	private Response.ErrorListener errorListener = new ReadReimburseErrorListener(this);
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			case 101:
				// Acts on request code 101 only when the returned extras hold Type equal to OK.
				// Other request codes get only the superclass handling.
				if(data.getExtras().getString("Type").equals("OK"))
				{
					pageIndex = 0; //清除搜索条件重新设置为0
					searchWord = "";
					beginDate = "";
					endDate = "";
					pageNumber = 1; //重新设置为一起始页
					// Drops the loaded rows and the adapter, re-enables pull-to-load, and reloads
					// page 1 with no search word or dates. Stored smart conditions stay, so they
					// still apply to the new request.
					dataArray = null;
					listView.setAdapter(null);
					dataOffset = 0;
					listView.setPullLoadEnable(true);
					loadData();
				}
				break;
		}
	}
	
	/**
	 * Builds the date popup from the option_time layout and attaches the start-date, end-date,
	 * clear and OK listeners. Its size comes from two dimension resources. inflater must already
	 * be set by initViews, or the first line fails.
	 */
	protected void initTimePopup()
	{
		View view =inflater.inflate(R.layout.option_time, null);
		beginTimeText = (TextView) view.findViewById(R.id.txtv_begintime);
		beginTimeText.setOnClickListener(beginTimeListener);
		
		endTimeText = (TextView) view.findViewById(R.id.txtv_endtime);
		endTimeText.setOnClickListener(endTimeListener);
		
		clearButton = (Button)view.findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(clearListener);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(okListener);
        
        timePopup = new PopupWindow(view,getResources().getDimensionPixelSize(R.dimen.option_time_wsize),getResources().getDimensionPixelSize(R.dimen.option_time_hsize));
        // A background drawable is set so the popup can be dismissed by touches outside it.
        timePopup.setBackgroundDrawable(new  ColorDrawable(Color.TRANSPARENT));
	}
	
	/**
	 * Turns on focus and outside-touch dismissal, pushes the change with update(), and shows the
	 * popup as a drop-down below layout.
	 */
	public void showTimePopup(View layout,int dropDownGravity,int x,int y)
	{
		timePopup.setFocusable(true);
		timePopup.setOutsideTouchable(true);
		timePopup.update();
		timePopup.showAsDropDown(layout);
	}
	
	@Override
	public void initViews()
	{
		// Sets the first page to 1 and binds the views of the myreimburse layout to the listener
		// fields. The list starts with both pull-to-refresh and pull-to-load on. The no-data panel
		// starts hidden and reloads through noDataClickListener when tapped.
		super.initViews();
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pageNumber = 1;
		listView = (XListView)findViewById(R.id.listv_reimburse);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(listViewListener);
		listView.setOnItemClickListener(itemClickListener);
		
	    menuLayout = (LinearLayout)findViewById(R.id.ll_memu);
	    searchText = (TextView)findViewById(R.id.txtv_search);
	    conditionText = (TextView)findViewById(R.id.txtv_tiaojian);
	    timeText = (TextView)findViewById(R.id.txtv_times);
	    timeButton = (ImageButton)findViewById(R.id.imgbtn_times);
	    conditionText.setOnClickListener(conditionClickListener);
	    timeText.setOnClickListener(timeClickListener);
	    timeButton.setOnClickListener(timeClickListener);
	    
	    searchIcon = (ImageView)findViewById(R.id.imgv_search);
	    searchEdit = (ClearEditText)findViewById(R.id.edt_search);
	    searchButton = (Button)findViewById(R.id.btn_search);
	    topTipText = (TextView)findViewById(R.id.txtv_mgtop);
	    secondTopTipText = (TextView)findViewById(R.id.txtv_mgtop1);
	    timeLayout = (RelativeLayout)findViewById(R.id.rll_times);
	    conditionLayout = (RelativeLayout)findViewById(R.id.rll_conditions);
	    
	    searchIcon.setOnClickListener(openSearchListener);
	    searchText.setOnClickListener(openSearchListener);
	    searchButton.setOnClickListener(searchButtonListener);
	    // Each call adds a fresh watcher to searchEdit, so repeated calls would stack watchers.
	    searchEdit.addTextChangedListener(new ReadReimburseSearchTextWatcher(this));
	    
        noDataLayout = (FrameLayout)findViewById(R.id.frm_nodata);
        noDataText = (TextView)findViewById(R.id.txtv_nodataTitle);
        
        noDataLayout.setVisibility(View.GONE);
        noDataLayout.setOnClickListener(noDataClickListener);
        
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before initViews, which looks up these ids.
		setContentView(R.layout.myreimburse);
		//清除智能条件缓存
		AppDataDao.clearSmartConditions();
		// Views first, then the popup that needs inflater, then the first request using the
		// conditions cleared just above.
		initViews();
		initTimePopup();
		loadData();
	}
}
