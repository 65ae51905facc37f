/*
 * Shows a performance list in three modes and feeds one XListView from three form-post endpoints,
 * which all answer to the same response and error listeners. Each mode switch, tab, popup OK,
 * search, pull or activity result first resets the paging fields (currentPage, dataArray, adapter)
 * and then calls loadList, loadOrders or loadUsers. These fields and pageIndex are therefore
 * shared state and must be set before a request goes out. Page 1 replaces the adapter, while later
 * pages append to dataArray in place. The option popup, built from the User_Power flags, and the
 * sort popup are each built once in onCreate and reused.
 */
package com.cydenix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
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
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.galvotec.ActivityResultCallback;
import com.component.ClearEditText;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.MainBaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performance list screen with three modes held in pageIndex. Mode 0 lists scores through
 * loadList, mode 1 the subordinates through loadOrders and mode 2 all staff through loadUsers.
 * Every load goes to one response listener, which picks the adapter from pageIndex, so pageIndex
 * must be set before a request is sent.
 */
public class PerformanceActivity extends MainBaseActivity implements ActivityResultCallback {
	int emptyState;
	FrameLayout noDataLayout;
	TextView noDataText;
	int pageOffset;
	/**
	 * Rows shown so far. A page-1 response replaces it with the response list and later pages
	 * append each row to it, so it must come from the same mode as the page being added.
	 */
	JSONArray dataArray = null;
	int pageIndex=0;
	XListView listView;
	/**
	 * ScoreAdapter is used only in mode 0 and DateGroupAdapter in modes 1 and 2. The append branch
	 * updates whichever one matches pageIndex, so that adapter must already exist from a page-1
	 * response of the same mode.
	 */
	com.adapter.ScoreAdapter performanceAdapter;
	com.adapter.DateGroupAdapter orderAdapter;
	protected PopupWindow orderPopup;
	LinearLayout levelLayout,allLayout;
	/**
	 * Sort code sent by loadOrders and loadUsers: "10" or "11" from the sort popup's two rows, and
	 * "0" at start. An empty value is sent as "0".
	 */
	String orderType="0";
	/**
	 * 1-based page number sent with every request; 1 replaces the list and any higher value
	 * appends to it.
	 */
	int currentPage;
	int sortA=0,sortB=0,sortC=0;
	/**
	 * date starts empty in initViews and is sent unchanged as the date parameter. subName is sent
	 * only by loadOrders and is cleared whenever mode 0 is entered.
	 */
	String date,subName;
	/** The month of date, where the month pickers open. */
	java.util.Calendar calendar;
	protected LayoutInflater inflater2;
	TextView myPerfmcText,llPerfmcText,turnsText,allTurnsText;
	TextView allPerfmcText,monthText,allMonthText,choosePersonText;
	protected PopupWindow optionPopup2;
	private ImageButton closeButton;
	private ImageView searchIcon;
	Button searchButton;
	private Button okButton;
	private TextView searchHintText;
	private RelativeLayout allPerfmcLayout,llPerfmcLayout;
	private RelativeLayout orderLayout,monthLayout;
	private RelativeLayout horderLayout,lorderLayout;
	ImageView horderIcon,lorderIcon;
	ClearEditText searchEdit;
	/** The User_Power flags that show the subordinates' and the all-staff rows of the option popup */
	String levelEnabled,allEnabled;
	TextView topText1,topText2;

	/**
	 * The popup height follows how many rows are visible: both flags "1" uses option_hsize3,
	 * exactly one uses option_hsize3b and neither uses option_hsize31b. The flags are compared
	 * with equals, so levelEnabled and allEnabled must be read before this runs, as onCreate does.
	 */
	protected void initOptionPopup2() {
		//初始化option menu的layout
		View contentView = inflater2.inflate(R.layout.option_perfmc, null);
		myPerfmcText = (TextView) contentView.findViewById(R.id.txtv_myperfmc);
		myPerfmcText.setOnClickListener(myPerfmcClick);
		llPerfmcText = (TextView) contentView.findViewById(R.id.txtv_llperfmc);
		llPerfmcText.setOnClickListener(llPerfmcClick);
		allPerfmcText = (TextView) contentView.findViewById(R.id.txtv_allperfmc);
		allPerfmcText.setOnClickListener(allPerfmcClick);

		llPerfmcLayout = (RelativeLayout) contentView.findViewById(R.id.rll_llperfmc);
		allPerfmcLayout = (RelativeLayout) contentView.findViewById(R.id.rll_allperfmc);

		if (levelEnabled.equals("1")){
			llPerfmcLayout.setVisibility(View.VISIBLE);
			if (allEnabled.equals("1")){
				allPerfmcLayout.setVisibility(View.VISIBLE);
				optionPopup2 = new PopupWindow(contentView,
						getResources().getDimensionPixelSize(R.dimen.option_wsize2),
						getResources().getDimensionPixelSize(R.dimen.option_hsize3));	
			}else {
				allPerfmcLayout.setVisibility(View.GONE);
				optionPopup2 = new PopupWindow(contentView,
						getResources().getDimensionPixelSize(R.dimen.option_wsize2),
						getResources().getDimensionPixelSize(R.dimen.option_hsize3b));
			}
		}else {
			llPerfmcLayout.setVisibility(View.GONE);
			if (allEnabled.equals("1")){
				allPerfmcLayout.setVisibility(View.VISIBLE);
				optionPopup2 = new PopupWindow(contentView,
						getResources().getDimensionPixelSize(R.dimen.option_wsize2),
						getResources().getDimensionPixelSize(R.dimen.option_hsize3b));	
			}else {
				allPerfmcLayout.setVisibility(View.GONE);
				optionPopup2 = new PopupWindow(contentView,
						getResources().getDimensionPixelSize(R.dimen.option_wsize2),
						getResources().getDimensionPixelSize(R.dimen.option_hsize31b));
			}
		}
		optionPopup2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	/**
	 * Builds the sort popup from pupu_order, with its two choice rows and OK button, sized by
	 * option_order_wsize and option_order_hsize. Only the first row's check icon starts visible.
	 * Picking a row only moves the icon; the list reloads when OK is pressed.
	 */
	protected void loadUserPhoto() {
		//初始化排序popup的layout
		View contentView = inflater2.inflate(R.layout.pupu_order, null);
		horderLayout = (RelativeLayout) contentView.findViewById(R.id.rll_horder);
		horderLayout.setOnClickListener(horderClick);
		lorderLayout = (RelativeLayout) contentView.findViewById(R.id.rll_lorder);
		lorderLayout.setOnClickListener(lorderClick);

		horderIcon=(ImageView)contentView.findViewById(R.id.imgv_horder);
		lorderIcon=(ImageView)contentView.findViewById(R.id.imgv_lorder);
		lorderIcon.setVisibility(View.GONE);

		okButton=(Button)contentView.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(okClick);

		int w = this.getResources().getDimensionPixelSize(R.dimen.option_order_wsize);
		int h = this.getResources().getDimensionPixelSize(R.dimen.option_order_hsize);
		orderPopup = new PopupWindow(contentView, w, h);
		orderPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	}

	/**
	 * Replaces the list with the empty panel and its message. Tapping the panel runs noDataClick,
	 * and the handlers that reset paging make the list visible again.
	 */
	void showNoData(String info) {
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataText.setText(info);
	}
	/**
	 * Mode 0 swaps the search hint, month and sort bars and header texts for the edit box and its
	 * cancel button, and clears any old text; any other value restores them. The soft keyboard is
	 * hidden first in both cases.
	 */
	void setSearchMode(int mode){
		hideSoftInput(searchEdit);
		if (mode == 0){//search mode
			searchEdit.setText("");
			searchButton.setText("取消");
			searchEdit.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			searchHintText.setVisibility(View.GONE);
			monthLayout.setVisibility(View.GONE);
			orderLayout.setVisibility(View.GONE);
			topText1.setVisibility(View.GONE);
			topText2.setVisibility(View.GONE);
		} else {
			searchEdit.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			searchHintText.setVisibility(View.VISIBLE);
			monthLayout.setVisibility(View.VISIBLE);
			orderLayout.setVisibility(View.VISIBLE);
			topText1.setVisibility(View.VISIBLE);
			topText2.setVisibility(View.VISIBLE);
		}
	}
	private OnClickListener noDataClick=new PerformanceActivityRefreshListener(this);

	/**
	 * Focusable and outside-touchable are set and applied with update() before showing, so the
	 * popup takes key events and closes on a tap outside it.
	 */
	void showOrderPopup(View v) {
		orderPopup.setFocusable(true);
		orderPopup.setOutsideTouchable(true);
		orderPopup.update();
		orderPopup.showAsDropDown(v);
	}

	/**
	 * Returns from the all-staff tabs to mode 0. It clears subName and paging, marks this tab
	 * selected and the other unselected, resets the person label, then loads page 1 through
	 * loadList.
	 */
	private OnClickListener turnsClick=new OnClickListener() {
		public void onClick(View v) {
			subName="";
			currentPage=1;
			dataArray=null;
			listView.setAdapter(null);
			listView.setPullLoadEnable(true);
			pageOffset=0;
			pageIndex=0;
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			turnsText.setTextColor(getResources().getColor(R.color.black));
			turnsText.setBackgroundResource(R.drawable.tabone);
			allTurnsText.setTextColor(getResources().getColor(R.color.itemtext));
			allTurnsText.setBackgroundResource(R.drawable.tabtwod);
			choosePersonText.setText("选择人员");
			loadList();
		}
	};

	private OnClickListener allTurnsClick=new OnClickListener() {
		public void onClick(View v) {
			// Departments and people are picked in Choose_Zhihui; its result (12) reloads the list.
			new PerformanceActivityChooseDeptListener(PerformanceActivity.this).onClick(v);
		}
	};

	/**
	 * Only records the choice and moves the check icon; nothing reloads until okClick runs.
	 */
	private OnClickListener horderClick=new OnClickListener() {
		public void onClick(View v) { 
			orderType="10";
			horderIcon.setVisibility(View.VISIBLE);
			lorderIcon.setVisibility(View.GONE);
		}
	};

	private OnClickListener lorderClick=new OnClickListener() {
		public void onClick(View v) { 
			orderType="11";
			lorderIcon.setVisibility(View.VISIBLE);
			horderIcon.setVisibility(View.GONE);
		}
	};

	/**
	 * Reloads the list with the chosen orderType (the subordinates' or, after the all-staff
	 * popup, all staff), then closes the popup.
	 */
	private OnClickListener okClick=new PerformanceActivityFilterApplyListener(this);

	private OnClickListener monthClick=new OnClickListener() {
		public void onClick(View v) {
			// The month is picked in a date dialog, which reloads the list for it.
			new PerformanceActivityMonthPickerListener(PerformanceActivity.this).onClick(v);
		}
	};

	private OnClickListener allMonthClick=new OnClickListener() {
		public void onClick(View v) {
			new PerformanceActivityRangePickerListener(PerformanceActivity.this).onClick(v);
		}
	};

	private OnClickListener searchIconClick=new OnClickListener() {
		public void onClick(View v) {
			setSearchMode(0);
		}
	};

	/** Searches the subordinates' scores by the name typed. */
	private OnClickListener searchButtonClick=new PerformanceActivitySearchListener(this);

	private XListViewListener listListener=new PerformanceActivityPullListener(this);

	private OnItemClickListener itemClick=new OnItemClickListener() {
		public void onItemClick(AdapterView<?> a, View v, int index, long id) {
			// A score row opens that month's detail in Remarkon_Perfmc.
			new PerformanceActivityItemClickListener(PerformanceActivity.this).onItemClick(a, v, index, id);
		}
	};

	/**
	 * Requests one page of the user's own scores. The request is built only when
	 * DefaultApplication.checkNetwork() returns false; otherwise nothing is sent and no loading
	 * dialog appears.
	 */
	final void loadList(){
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("currentPage", String.valueOf(currentPage));
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request= new FormPostRequest(ApiUrls.userPerformanceUrl, responseListener, errorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * Sends the local person list as a JSON array string in the "user" parameter. Each record from
	 * AppDataDao.queryZhihuiPersons() becomes an object holding only its userid. For example,
	 * records "7" and "9" give [{"userid":"7"},{"userid":"9"}], and no records give []. A record
	 * that fails to serialise is logged and left out. The parameters shadow the date and orderType
	 * fields.
	 */
	final void loadUsers(String date,String orderType){
		if(!DefaultApplication.checkNetwork()){
			RecordSet  recordSet = AppDataDao.queryZhihuiPersons();
			JSONArray userArray = new JSONArray();
			for (int i = 0; i < recordSet.getCount(); i++) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("userid", recordSet.getString(i, "userid"));
					userArray.put(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			String users= userArray.toString();
			if (orderType.equals(""))
				orderType="0";
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("currentPage", String.valueOf(currentPage));						
			params.put("date", date);
			params.put("user", users);	
			params.put("orderType", orderType);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request= new FormPostRequest(ApiUrls.allPerformanceUrl, responseListener, errorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * Builds the same request shape as loadUsers for mode 1, but filters by subName instead of a
	 * person list.
	 */
	final void loadOrders(String date,String orderType){
		if(!DefaultApplication.checkNetwork()){
			if (orderType.equals(""))
				orderType="0";
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("currentPage", String.valueOf(currentPage));
			params.put("date", date);
			params.put("subName", subName);					
			params.put("orderType", orderType);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request= new FormPostRequest(ApiUrls.subPerformanceUrl, responseListener, errorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}
	/**
	 * For code 0, a page-1 response replaces the list and adapter, while later pages append. Any
	 * other code shows the server message in the empty panel. Both pull indicators are stopped
	 * after every outcome, including caught exceptions, so each pull ends.
	 */
	private Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject response) {
			dismissProgress();
			try{
				JSONObject jsonObject0 = new JSONObject(response.toString());
				int status=jsonObject0.optInt("code");
				// getString throws when "message" is absent, so such a response skips straight to
				// the catch blocks and leaves the list unchanged.
				String message=jsonObject0.getString("message");
				if (status == 0) {
					JSONObject data= jsonObject0.optJSONObject("data");
					if (currentPage==1) {						
						// An absent or JSON-null list on page 1 clears rows and adapter and shows
						// the fixed empty message.
						if (data.isNull("list")) {
							dataArray=null;
							showNoData("暂无考核信息");	
							listView.setAdapter(null);	
							// isShown is false while the header or one of its parents is hidden,
							// for example in search mode, so the count is written only while
							// visible.
							if (topText2.isShown()) 
								topText2.setText("0");								
						} else {					
							dataArray = data.optJSONArray("list");
							if (pageIndex == 0){
								performanceAdapter = new com.adapter.ScoreAdapter(PerformanceActivity.this, dataArray);
								listView.setAdapter(performanceAdapter);
							} else {
								orderAdapter = new com.adapter.DateGroupAdapter(PerformanceActivity.this, dataArray);
								listView.setAdapter(orderAdapter);
								// Only mode 1 and 2 responses carry an employee count for the header.
								String empCount=data.optString("empCount");
								if (topText2.isShown()) 
									topText2.setText(empCount);								
							}
						} 
					} else {
						 // On later pages, a missing list means there are no more rows; the list
						 // and adapter stay as they are.
						 if (data.isNull("list"))
							 showToast("已是最后一页了");
						 else {
							JSONArray dataArray0 = data.optJSONArray("list");
					        if (pageIndex == 0) {
					    	   // Rows are appended to the array the adapter already holds, then
					    	   // handed back through updateData before notifyDataSetChanged. For
					    	   // example, page 1 with 20 rows followed by page 2 with 20 rows
					    	   // leaves 40.
					    	   for(int i=0;i<dataArray0.length();i++){
					    		   JSONObject jsonObject3 = dataArray0.optJSONObject(i);
					    		   dataArray.put(jsonObject3);
					    	   }
					    	   performanceAdapter.updateData(dataArray);
					    	   performanceAdapter.notifyDataSetChanged();
					       } else {
					    	 for(int i=0;i<dataArray0.length();i++){
					    		 JSONObject jsonObject3 = dataArray0.optJSONObject(i);
					    		 dataArray.put(jsonObject3);
					    	 }
					    	 orderAdapter.updateData(dataArray);
					    	 orderAdapter.notifyDataSetChanged();
					       }
						 }
					}
				} else if (status==-1) {
						showNoData(message);
				} else {
						showNoData(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			listView.stopRefresh();
			listView.stopLoadMore();
		}

	};

	/**
	 * A transport failure replaces the list with the failure panel whatever page was loading, so a
	 * failed load-more also hides the rows already shown.
	 */
	private ErrorListener errorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError arg0) {
			dismissProgress();
			listView.stopRefresh();
			listView.stopLoadMore();
			showNoData("数据加载失败");
		}
	};

	/**
	 * Enters mode 0 from the option popup. It zeroes the header count, clears subName, hides the
	 * filter bars, month and tab controls, resets paging and loads the user's own scores.
	 */
	private OnClickListener myPerfmcClick=new OnClickListener() {
		public void onClick(View v) {
			optionPopup2.dismiss();
			topText2.setText("0");
			subName="";
			mainTitle.setText("绩效考核");
			pageIndex=0;
			// 我的绩效 has no sort bar or month; those 下级绩效 showed hide
			levelLayout.setVisibility(View.GONE);
			allLayout.setVisibility(View.GONE);
			topText1.setBackgroundResource((R.drawable.time));
			monthText.setVisibility(View.GONE);
			allMonthText.setVisibility(View.GONE);
			turnsText.setVisibility(View.GONE);
			allTurnsText.setVisibility(View.GONE);
			choosePersonText.setVisibility(View.GONE);
			listView.setAdapter(null);
			dataArray=null;
			currentPage=1;
			listView.setPullLoadEnable(true);
			pageOffset=0;
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			loadList();
		}
	};

	/** Lists the subordinates' scores. */
	private OnClickListener llPerfmcClick=new PerformanceActivityTabOneListener(this);

	/**
	 * Switches to mode 2, shows the all-staff tabs and layouts, and loads page 1 with the current
	 * date and orderType.
	 */
	private OnClickListener allPerfmcClick=new OnClickListener() {
		public void onClick(View v) { 
			optionPopup2.dismiss();
			mainTitle.setText("绩效考核");
			pageIndex=2;
			levelLayout.setVisibility(View.GONE);
			allLayout.setVisibility(View.VISIBLE);
			topText1.setBackgroundResource((R.drawable.pfmcdatetop));
			monthText.setVisibility(View.GONE);
			allMonthText.setVisibility(View.VISIBLE);
			turnsText.setVisibility(View.VISIBLE);
			allTurnsText.setVisibility(View.VISIBLE);
			choosePersonText.setVisibility(View.VISIBLE);
			listView.setAdapter(null);
			dataArray=null;
			currentPage=1;
			listView.setPullLoadEnable(true);
			pageOffset=0;
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			loadUsers(date,orderType);
		}
	};

	/** Opens the all-staff sort popup; its OK then reloads all staff. */
	private OnClickListener personClick=new PerformanceActivityFilterSecondListener(this);

	/**
	 * Sets the start state: mode 0, page 1, and empty date and subName. Pull refresh and load-more
	 * both go to listListener. The title and the close button both open the option popup instead
	 * of leaving. The filter bars stay hidden until a mode is picked.
	 */
	@Override
	public void initViews() {
		super.initViews();
		subName="";
		date="";
		pageIndex=0;
		dataArray=null;
		currentPage=1;
		mainTitle.setOnClickListener(backClick);

		closeButton=(ImageButton)findViewById(R.id.imgbtn_cspfmc);
		closeButton.setOnClickListener(backClick);

		listView=(XListView)findViewById(R.id.listv_perfmc);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(listListener);
		listView.setOnItemClickListener(itemClick);

		levelLayout=(LinearLayout)findViewById(R.id.ll_llevelperfmc);
		allLayout=(LinearLayout)findViewById(R.id.ll_allperfmc);

		levelLayout.setVisibility(View.GONE);
		allLayout.setVisibility(View.GONE);
		// The subordinates' filter bar opens their sort popup.
		levelLayout.setOnClickListener(new PerformanceActivityFilterFirstListener(this));

		searchIcon=(ImageView)findViewById(R.id.imgv_search);
		searchEdit=(ClearEditText)findViewById(R.id.txtv_search);
		searchHintText=(TextView)findViewById(R.id.txtv_sousuo);
		searchButton=(Button)findViewById(R.id.btn_search);

		topText1=(TextView)findViewById(R.id.txtv_mgtop1);
		topText2=(TextView)findViewById(R.id.txtv_mgtop2);
		monthLayout=(RelativeLayout)findViewById(R.id.rll_month);
		orderLayout=(RelativeLayout)findViewById(R.id.rll_order);

		searchIcon.setOnClickListener(searchIconClick);
		searchHintText.setOnClickListener(searchIconClick);
		searchButton.setOnClickListener(searchButtonClick);
		searchEdit.addTextChangedListener(new OnSearchTextWatcher(this));

		monthText=(TextView)findViewById(R.id.txtv_months);
		monthText.setOnClickListener(monthClick);
		allMonthText=(TextView)findViewById(R.id.txtv_allmonths);
		allMonthText.setOnClickListener(allMonthClick);
		turnsText=(TextView)findViewById(R.id.txtv_turns);
		turnsText.setOnClickListener(turnsClick);
		allTurnsText=(TextView)findViewById(R.id.txtv_allturns);
		allTurnsText.setOnClickListener(allTurnsClick);
		choosePersonText=(TextView)findViewById(R.id.txtv_chooseperson);
		choosePersonText.setOnClickListener(personClick);

		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);	
		// Tapping the empty panel reloads through noDataClick.
		noDataLayout.setOnClickListener(noDataClick);
	}

	private OnClickListener backClick=new OnClickListener() {
		public void onClick(View v) {
			showOptionPopup(v,0,10,0);
		}
	};

	/**
	 * 显示option popup 的方法
	 */
	public void showOptionPopup(View v, int x, int y, int z) {
		DefaultApplication.showPopupCentered(this, v, optionPopup2);
		// Focus and outside touch are set after the popup is shown, so update() is needed to apply
		// them to the popup already on screen.
		optionPopup2.setFocusable(true);
		optionPopup2.setOutsideTouchable(true);
		optionPopup2.update();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.performance);

		inflater2 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both flags are read as strings before the popups are built; only the value "1" shows a
		// row in initOptionPopup2.
		levelEnabled = DefaultApplication.readString("User_Power", "isLeader");
		allEnabled = DefaultApplication.readString("User_Power", "isLookAll");
		initOptionPopup2();
		loadUserPhoto();
		initMainViews();
		initViews();

		loadNoticeCount();
		// The first load is mode 0, page 1, as set in initViews.
		loadList();

	}

	/** 弹出Activity回调的方法 */
	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
		// Passes the call to the base onActivityResult before the request codes are handled.
		super.onActivityResult(requestCode, resultCode, data);

		// A result under 399 only reloads the counts; its data is not read.
		if (requestCode == 399) {
			loadNoticeCount();
		}
		// Request 12 with chooseState "OK" reloads all staff from page 1 with an empty orderType,
		// which loadUsers sends as "0". It requires data carrying a chooseState extra.
		if (requestCode==12) {
			if (data != null && data.getExtras() != null && "OK".equals(data.getExtras().getString("chooseState"))) {
				currentPage=1;
				dataArray=null;
				listView.setAdapter(null);
				listView.setPullLoadEnable(true);
				pageOffset=0;
				noDataLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				loadUsers(date,"");				
			}
		}
	}

}
