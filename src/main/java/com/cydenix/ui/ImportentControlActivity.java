/*
 * Shows a paged list of controls fetched by HTTP POST, and lets the user change the scope, search,
 * pick a date range and open the condition filters. onCreate clears the stored smart conditions
 * and the static ChooseByMCType.cachedTypes list, then binds the views. It then builds the scope
 * menu and the date popup with the inflater set in initViews, and finally calls loadList. loadList
 * gathers the filters from fields, from the AppDataDao condition store and from cachedTypes, then
 * posts one request whose URL depends on loadType. Most state sits in package-private fields that
 * the listener objects, each built with this activity, can read and change, and onActivityResult
 * resets the paging fields before it reloads.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ImportentControlActivity extends BaseActivity{
	/**
	 * Reset to 0 together with the paging fields when a filter result arrives.
	 */
	int loadState;
	/** The user's powers: "1" adds all projects (leaderFlag) and the subordinates' (subordinateFlag) to the scope menu */
	String leaderFlag = DefaultApplication.readString("User_Power", "isLookAll");
	String subordinateFlag = DefaultApplication.readString("User_Power", "isLeader");
	/**
	 * showNoData puts this panel in place of the list, and loadList hides it again before each
	 * request; tapping it goes to RefreshClickListener.
	 */
	FrameLayout noDataFrame;
	TextView noDataTitle;

	public static final String TAG = ImportentControlActivity.class.getSimpleName();
	
	//顶部标题文字
	TextView titleView;
	//顶部标题右方按钮
	private ImageButton reportButton;
			
	//列表
	XListView listView;
	
	//每页条数
	private final int pageSize = 10;
	//当前页
	int page = 0;
	//总页数，初始值为0
	int pageCount = 0;
    /**
     * Selects the request URL in loadList: 0 newMcByExecuteUrl, 1 newMcByCreateUrl, 2
     * newMcByUnderlingUrl, 3 newMcByAllUrl, 4 mcByNotifyUrl. Only 2 and 3 also send creator ids.
     */
    int loadType = 0;
	// 搜索关键字
    String searchValue = "";
    /**
     * A date range is sent only when beginDate is non-empty, and endDate is then appended whatever
     * its value.
     */
    String beginDate = "";
    String endDate = "";
    /**
     * Comma-joined id strings, rebuilt from the condition store on every loadList, so they hold
     * only the filters of the latest request.
     */
    private String fzrIds = "";
    private String cyrIds = "";
    private String jdTypeIds = "";
    private String cjrIds = "";
    private String typeIds = "";
    private String deptIds = "";
    
    
    //主菜单弹出框
  	PopupWindow menuPopup;
  	//时间选择弹出框
  	PopupWindow timePopup;
  	
	
	
	    // 弹出菜单
		LinearLayout menuLayout;
		/**
		 * Set in initViews; buildMenu and initTimePopup inflate with it, so both must run after
		 * initViews.
		 */
		private LayoutInflater inflater;
			
		/**
		 * Set to null, with the list's adapter removed, when a filter result causes a reload from
		 * the first page.
		 */
		JSONArray dataArray = null;// 接收后台的数据
		
		//标题点击事件监听器
		private View.OnClickListener titleClickListener = new TogglePopupClickListener(ImportentControlActivity.this);
		
		
	// 我的待办点击事件监听器
	private View.OnClickListener myDealClickListener = new MyTabClickListener(ImportentControlActivity.this);
	// 我创建的点击事件监听器
	private View.OnClickListener createdClickListener = new CreatedTabClickListener(ImportentControlActivity.this);
	// 下属待办点击事件监听器
	private View.OnClickListener subordinateClickListener = new SubordinateTabClickListener(ImportentControlActivity.this);
	// 全部管控点击事件监听器
	private View.OnClickListener allClickListener = new AllTabClickListener(ImportentControlActivity.this);
	// 抄送我的点击事件监听器 
	private View.OnClickListener notifyClickListener = new NotifyTabClickListener(ImportentControlActivity.this);

	//刷新监听器
	private XListViewListener xListViewListener=new ImportentControlRefreshListener(ImportentControlActivity.this);
	//列表项点击事件
	private AdapterView.OnItemClickListener itemClickListener=new ImportentControlItemClickListener(ImportentControlActivity.this);
		
	
		
		//时间选择框中面板
		//开始时间
		TextView beginTimeView;
		// 结束时间
		TextView endTimeView;
		// 确定按钮
		private Button timeOkButton;
		// 清空按钮
		private Button timeClearButton;
				
		//搜索编辑框
		ClearEditText searchEdit;
		//搜索按钮
		Button searchButton;
		//搜索提示图标
		private ImageView searchIcon;
		//搜索框中文字
		private TextView searchText;

		// 工具栏
		private RelativeLayout timesLayout; // 时间
		private RelativeLayout conditionsLayout; // 条件
		//交换顶层部分的页面
		private TextView mgTopText;
		private TextView mgTopText1;
		

		// 按时间
		TextView timesText;
		// 时间业务按钮
		private ImageButton timesButton;

		// 开始时间按钮点击事件监听器
		private View.OnClickListener beginTimeClickListener = new ImportentControlDateClickListener(ImportentControlActivity.this);
		// 结束时间按钮事件监听器
		private View.OnClickListener endTimeClickListener = new DatePickerClickListener(ImportentControlActivity.this);
				
		// 清空事件监听器
		private View.OnClickListener timeClearClickListener = new ClearDateClickListener(ImportentControlActivity.this);
		

		// 确定数据点击事件监听器
		private View.OnClickListener timeOkClickListener  = new ApplyFilterClickListener(ImportentControlActivity.this);

		
		// 搜索数据点击事件监听器
		private View.OnClickListener searchClickListener = new RefreshListClickListener(ImportentControlActivity.this);
		// 搜索按钮点击事件监听器
		private View.OnClickListener searchButtonClickListener = new SearchClickListener(ImportentControlActivity.this);
		
		// 时间筛选点击事件监听器
		private View.OnClickListener timesClickListener = new FilterPopupClickListener(ImportentControlActivity.this);
		
		// 条件
		private TextView conditionsText;
		// 条件点击事件监听器
		private View.OnClickListener conditionsClickListener = new OpenConditionsClickListener(ImportentControlActivity.this);
		
		//无数据点击事件监听器
		private View.OnClickListener noDataClickListener = new RefreshClickListener(ImportentControlActivity.this);	
		
		//列表加载监听器
		private Response.Listener<String> responseListener=new ListResponseListener(ImportentControlActivity.this);
		//列表加载错误事件监听器
		private Response.ErrorListener errorListener=new ListErrorListener(ImportentControlActivity.this);
		
		//返回点击事件监听器
		private View.OnClickListener backClickListener = new BackClickListener(ImportentControlActivity.this);
			
	/**
	 * A RESULT_OK answer to request 1 restarts paging. page and pageCount go back to 0, the old
	 * rows and adapter are dropped and pull-to-load is turned on again, so loadList fetches page 0
	 * with the new filters.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1 && resultCode == RESULT_OK) {
			loadState = 0;
			page = 0;
			pageCount = 0;
			dataArray = null;
			listView.setAdapter(null);
			listView.setPullLoadEnable(true);
		
			loadList();
		}
	}

	@Override
	public void onBackPressed() {
		// While the search box is open, back closes it and restores the toolbar, as setSearchMode
		// does for a non-zero mode, and the activity stays open.
		if (searchEdit.getVisibility()==View.VISIBLE) {
			searchEdit.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			searchText.setVisibility(View.VISIBLE);

			timesLayout.setVisibility(View.VISIBLE);
			conditionsLayout.setVisibility(View.VISIBLE);
			//交换顶层部分的页面
			mgTopText.setVisibility(View.VISIBLE);
			mgTopText1.setVisibility(View.VISIBLE);;
		}else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_importent_control);

		// Without these clears, filters chosen on an earlier visit would go out with the first
		// loadList, which reads both the condition store and cachedTypes.
		AppDataDao.clearSmartConditions();
		
		ChooseByMCType.cachedTypes.clear();
		// initViews runs first because it sets the inflater and the list that buildMenu,
		// initTimePopup and loadList use.
		initViews();
		//构建主工具栏上的列表菜单
		buildMenu();
		//初始化时间选择框
		initTimePopup();
		
		// 加载列表数据
		loadList();

	}

	
	// 生成主菜单菜单
	private void buildMenu(){
		// Inflated without a parent because the view becomes the content of a PopupWindow rather
		// than part of the activity layout.
		View layoutView = inflater.inflate(R.layout.pop_importent_control_maintitle, null);
		RelativeLayout rll_mydealView = (RelativeLayout) layoutView.findViewById(R.id.rll_importent_control_mydeal);
		layoutView.findViewById(R.id.tv_cutLine_myDeal);
		rll_mydealView.setOnClickListener(myDealClickListener);
		
		RelativeLayout rll_ICreateView = (RelativeLayout) layoutView.findViewById(R.id.rll_importent_control_ICreate);
		layoutView.findViewById(R.id.tv_cutLine_ICreate);
		rll_ICreateView.setOnClickListener(createdClickListener);
		
		RelativeLayout rll_notifyView = (RelativeLayout) layoutView.findViewById(R.id.rll_importent_control_notify);
		View cutLineView2 = layoutView.findViewById(R.id.cutLine_importent_control_notify);
		rll_notifyView.setOnClickListener(notifyClickListener);
		
		
		RelativeLayout rll_underlingView = (RelativeLayout) layoutView.findViewById(R.id.rll_importent_control_subordinate);
		View cutLineView3 = layoutView.findViewById(R.id.tv_cutLine_subordinate);
		rll_underlingView.setOnClickListener(subordinateClickListener);
		
		RelativeLayout rll_AllView = (RelativeLayout) layoutView.findViewById(R.id.rll_importent_control_All);
		rll_AllView.setOnClickListener(allClickListener);
		
		// 根据账号权限标志决定显示的菜单项
		if (leaderFlag.equals("1")&&subordinateFlag.equals("1")) {
			// Both powers are "1": all five scope rows stay visible and the popup uses the
			// five-item height.
			rll_mydealView.setVisibility(View.VISIBLE);
			rll_ICreateView.setVisibility(View.VISIBLE);
			rll_notifyView.setVisibility(View.VISIBLE);
			rll_underlingView.setVisibility(View.VISIBLE);
			rll_AllView.setVisibility(View.VISIBLE);
			
			
			// The popup width is the same in every branch, while its height comes from a dimension
			// sized to the number of visible rows. With leaderFlag "1" and subordinateFlag "0",
			// the third branch hides the subordinate row and uses the four-item height.
			menuPopup = new PopupWindow(layoutView, this.getResources()
					.getDimensionPixelSize(R.dimen.option_process_wsize), this
					.getResources().getDimensionPixelSize(
							R.dimen.option_importentControl_hsize_5item));
		}else if (subordinateFlag.equals("1")&&!leaderFlag.equals("1")) {
			// 去掉[全部管控]
			rll_mydealView.setVisibility(View.VISIBLE);
			rll_ICreateView.setVisibility(View.VISIBLE);
			rll_notifyView.setVisibility(View.VISIBLE);
			rll_underlingView.setVisibility(View.VISIBLE);
			rll_AllView.setVisibility(View.GONE);	
			cutLineView3.setVisibility(View.GONE);
			
			menuPopup = new PopupWindow(layoutView, this.getResources()
					.getDimensionPixelSize(R.dimen.option_process_wsize), this
					.getResources().getDimensionPixelSize(
							R.dimen.option_importentControl_hsize_4item));
		}else if (!subordinateFlag.equals("1")&&leaderFlag.equals("1")) {
			// 去掉下属项
			rll_mydealView.setVisibility(View.VISIBLE);
			rll_ICreateView.setVisibility(View.VISIBLE);
			rll_notifyView.setVisibility(View.VISIBLE);
			rll_underlingView.setVisibility(View.GONE);
			rll_AllView.setVisibility(View.VISIBLE);
		
			
			
			menuPopup = new PopupWindow(layoutView, this.getResources()
					.getDimensionPixelSize(R.dimen.option_process_wsize), this
					.getResources().getDimensionPixelSize(
							R.dimen.option_importentControl_hsize_4item));
		}else {
			// 去掉下属项和[全部管控]
			rll_mydealView.setVisibility(View.VISIBLE);
			rll_ICreateView.setVisibility(View.VISIBLE);
			rll_notifyView.setVisibility(View.VISIBLE);
			rll_underlingView.setVisibility(View.GONE);
			rll_AllView.setVisibility(View.GONE);
			cutLineView2.setVisibility(View.GONE);
			
			
			menuPopup = new PopupWindow(layoutView, this.getResources()
					.getDimensionPixelSize(R.dimen.option_process_wsize), this
					.getResources().getDimensionPixelSize(
							R.dimen.option_importentControl_hsize_3item));
		}
		
		
		// A background drawable is set so that the outside-touch flag set in showMenuPopup can
		// dismiss the popup; a transparent one keeps the look of the layout.
		menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	
	// 时间选择界面
	private void initTimePopup() {
		// Builds the date popup once. The begin and end views and the clear and OK buttons are
		// tied to listener fields, and showTimePopup displays it later.
		View layoutView = inflater.inflate(R.layout.option_time, null);		
		
		beginTimeView = (TextView) layoutView
				.findViewById(R.id.txtv_begintime);
		beginTimeView.setOnClickListener(beginTimeClickListener);
		
		endTimeView = (TextView) layoutView.findViewById(R.id.txtv_endtime);
		endTimeView.setOnClickListener(endTimeClickListener);
		
		timeClearButton = (Button) layoutView.findViewById(R.id.btn_clear);
		timeClearButton.setOnClickListener(timeClearClickListener);
		timeOkButton = (Button) layoutView.findViewById(R.id.btn_ok);
		timeOkButton.setOnClickListener(timeOkClickListener);

			
		timePopup = new PopupWindow(layoutView, this.getResources()
				.getDimensionPixelSize(R.dimen.option_time_wsize), this
				.getResources().getDimensionPixelSize(
						R.dimen.option_time_hsize));
				
		// Same transparent background as the menu popup, so outside touches can dismiss this popup
		// too.
		timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
	}
	
	/**
	 * 显示时间选择框
	 * @param anchor 参考控件
	 */
	final void showTimePopup(View anchor, int xoff,int yoff,int gravity){			
		// Focusable lets the popup take touches and keys, and update applies the flags before it
		// drops down below anchor.
		timePopup.setFocusable(true);
		// 点击panel外部自动退出。
		timePopup.setOutsideTouchable(true);
		timePopup.update();		
		
		timePopup.showAsDropDown(anchor);
	}
	
	
	
	@Override
	public void initViews(){
		super.initViews();
		
		// Must be created here, before buildMenu and initTimePopup inflate their layouts.
		inflater=LayoutInflater.from(ImportentControlActivity.this);
		
		//返回上一层事件
		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);
		titleView= (TextView) findViewById(R.id.txtv_maintitle);
		// The title text and the report button share titleClickListener, so a tap on either has
		// the same effect.
		titleView.setOnClickListener(titleClickListener);

		reportButton = (ImageButton) findViewById(R.id.imgbtn_report);
		reportButton
				.setOnClickListener(titleClickListener);
		
		//列表
		listView= (XListView) findViewById(R.id.lv_importent_control);
		// xListViewListener handles both pull-to-refresh and pull-to-load; onActivityResult turns
		// pull-to-load back on after a reset.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(xListViewListener);
		listView.setOnItemClickListener(itemClickListener);
	
		
		// 搜索
		searchText = (TextView) findViewById(R.id.txtv_search);
		searchIcon = (ImageView) findViewById(R.id.imgv_search);
		

		//产生搜索编辑框
		searchEdit = (ClearEditText) findViewById(R.id.edt_search);
		// 产生搜索按钮
		searchButton = (Button) findViewById(R.id.btn_search);
		// The search icon and the search text go to the same listener, the button has its own, and
		// SearchTextWatcher watches what is typed.
		searchIcon.setOnClickListener(searchClickListener);
		searchText.setOnClickListener(searchClickListener);
		searchButton.setOnClickListener(searchButtonClickListener);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		// 交换顶层部分的页面
		mgTopText = (TextView) findViewById(R.id.txtv_mgtop);
		mgTopText1 = (TextView) findViewById(R.id.txtv_mgtop1);

		timesLayout = (RelativeLayout) findViewById(R.id.rll_times);
		// The time row and its button share timesClickListener, so a tap on either opens the same
		// filter.
		timesLayout.setOnClickListener(timesClickListener);
		conditionsLayout = (RelativeLayout) findViewById(R.id.rll_conditions);

		// 时间
		timesText = (TextView) findViewById(R.id.txtv_times);
		timesButton = (ImageButton) findViewById(R.id.imgbtn_times);
		timesButton.setOnClickListener(timesClickListener);
		// 菜单
		menuLayout = (LinearLayout) findViewById(R.id.ll_memu);
		
		conditionsText = (TextView) findViewById(R.id.txtv_tiaojian);
		conditionsText.setOnClickListener(conditionsClickListener);
		
		noDataFrame= (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
		// Starts hidden until showNoData reveals it.
		noDataFrame.setVisibility(View.GONE);
		noDataFrame.setOnClickListener(noDataClickListener);
	}

	//显示主菜单
	final void showMenuPopup(View anchor, int xoff,int yoff,int gravity){
		
			
		// The popup is shown first, so the update afterwards is what applies the focus and
		// outside-touch flags to the visible window.
		DefaultApplication.showPopupCentered(this, anchor,menuPopup);
		menuPopup.setFocusable(true);
		// 点击panel外部自动退出。
		menuPopup.setOutsideTouchable(true);
		menuPopup.update();		
	}

	
	// 加载列表数据
			final void loadList(){
				// The request is built and sent only when checkNetwork returns false; otherwise
				// the method returns without touching the list.
				if (!DefaultApplication.checkNetwork()){	
					listView.setVisibility(View.VISIBLE);
					noDataFrame.setVisibility(View.GONE);
					//设置加载参数
					Map<String,String> params = new HashMap<String, String>();
					// userId and token come from BaseActivity; page is sent as cPage, starting at
					// 0, with ten rows per page.
					params.put("userId", userId);
					params.put("cPage", String.valueOf(page));
					params.put("pageSize", String.valueOf(pageSize));
					
					params.put("searchValue", searchValue);
			    	params.put("token", token);
			    	
			    	// Begin and end are joined around 至 into one dateRange value, and an empty
			    	// beginDate sends an empty range.
			    	if (beginDate!=null && !beginDate.equals("")) {
						params.put("dateRange", beginDate+"至"+endDate);
					}else {
						params.put("dateRange","");
					}
			    	
			    	
			    	// 部门
			    	RecordSet deptConditions = AppDataDao.querySmartConditionsByType("1");
			    	// Department conditions (type "1") are joined by their scid column: stored
			    	// scids 7 and 9 give "7,9", and no records give the empty string.
			    	if (deptConditions.getCount() <= 0) {
			    		deptIds = "";
					}else{
						deptIds = "";
						for (int i = 0; i < deptConditions.getCount(); i++) {
							String scid = deptConditions.getString(i, "scid");
							if (deptIds.equals("")) {
								deptIds = scid;
							}else {
								deptIds = deptIds + "," + scid;
							}
						}
					}
			    	Log.e(TAG, "deptIds: "+deptIds);
			    	params.put("deptIds", deptIds);
			    	
			    	// 管控类型
					if (ChooseByMCType.cachedTypes != null && ChooseByMCType.cachedTypes.size() > 0) {
						
						// Category ids come from the static cachedTypes list rather than from the
						// condition store. A comma follows each id that is not equal to the list's
						// last element, so ["3","8"] gives "3,8".
						typeIds = "";
						List<String> rs = ChooseByMCType.cachedTypes;
						
						for (String id : rs) {
							
							typeIds = typeIds + "" + id;
							
							if (!rs.get(rs.size() - 1).equals(id)) {
								typeIds = typeIds + ",";
							}
						}
					}else{
						typeIds = "";
					}
			    	params.put("typeIds", typeIds);
			    	
			    	
			    	// Same comma-joining for responsible (type "6"), participant ("2"), progress
			    	// ("3") and creator ("4") conditions. Each string is reset first, so ids from
			    	// earlier loads never carry over.
			    	RecordSet responsibleConditions = AppDataDao.querySmartConditionsByType("6");
			    	
			    	fzrIds = "";
					for (int i = 0; i < responsibleConditions.getCount(); i++) {
						String scid = responsibleConditions.getString(i, "scid");
						
						if (fzrIds.equals("")) {
							fzrIds = scid;
						}else{
							fzrIds = fzrIds + "," + scid;
						}
					}
					
					RecordSet participantConditions = AppDataDao.querySmartConditionsByType("2");
					
					cyrIds = "";
					for (int i = 0; i < participantConditions.getCount(); i++) {
						String scid = participantConditions.getString(i, "scid");
						
						if (cyrIds.equals("")) {
							cyrIds = scid;
						}else{
							cyrIds = cyrIds + "," + scid;
						}
					}
			    	
					RecordSet progressConditions = AppDataDao.querySmartConditionsByType("3");
					
					jdTypeIds = "";
					for (int i = 0; i < progressConditions.getCount(); i++) {
						String scid = progressConditions.getString(i, "scid");
						
						if (jdTypeIds.equals("")) {
							jdTypeIds = scid;
						}else{
							jdTypeIds = jdTypeIds + "," + scid;
						}
					}
					// Creator ids (type "4") are built on every request but are sent only for
					// loadType 2 and 3 below.
					RecordSet cjrrs = AppDataDao.querySmartConditionsByType("4");
					
					cjrIds = "";
					for (int i = 0; i < cjrrs.getCount(); i++) {
						String scid = cjrrs.getString(i, "scid");
						
						if (cjrIds.equals("")) {
							cjrIds = scid;
						}else{
							cjrIds = cjrIds + "," + scid;
						}
					}
					
					
					// Progress ids go out under the key jdType.
					params.put("fzrIds", fzrIds);
					params.put("cyrIds", cyrIds);
					params.put("jdType", jdTypeIds);
					
					// url stays empty for loadType values outside 0 to 4.
					String url="";
					if (loadType==2) {
						params.put("cjrIds", cjrIds);
						url=ApiUrls.newMcByUnderlingUrl;
					} else if (loadType == 0) {
						url = ApiUrls.newMcByExecuteUrl;
					} else if (loadType==1) {
						url = ApiUrls.newMcByCreateUrl;
						
					}else if(loadType==3){
						params.put("cjrIds", cjrIds);
						url=ApiUrls.newMcByAllUrl;
						
					}else if (loadType==4) {
						url=ApiUrls.mcByNotifyUrl;
					}
					// The loading indicator is shown just before the request is queued, and
					// responseListener or errorListener receives the outcome.
					showLoading(getResources().getString(R.string.loading_info), false);
					//新建表单Post请求，并加根据不同请求设置数据监听器对象
					FormPostRequest stringRequest = new FormPostRequest(url, responseListener, errorListener, params);
						
					//设置请求重试策略
					stringRequest.setRetryPolicy(DefaultApplication.retryPolicy);
					//把数据Post请求添加到请求队列中，即发起数据请求
					requestQueue.add(stringRequest);
				
				}
			}
			
			
			
			// 切换搜索模式：0 显示搜索框，其他值恢复工具栏
			void setSearchMode(final int sMode) {
				// The keyboard is hidden in both modes, so closing search also dismisses it.
				hideSoftInput(searchText);

				if (sMode==0) { //0: 打开搜索控件，关闭其他控件
					// Opening search clears the previous text and labels the button 取消 (cancel).
					searchEdit.setText("");
					searchButton.setText("取消");
					searchEdit.setVisibility(View.VISIBLE);
					searchButton.setVisibility(View.VISIBLE);
					searchText.setVisibility(View.GONE);
					timesLayout.setVisibility(View.GONE);
					conditionsLayout.setVisibility(View.GONE);
					mgTopText.setVisibility(View.GONE);
					mgTopText1.setVisibility(View.GONE);;
				}else { //打开其他控件，关闭搜索控件
					searchEdit.setVisibility(View.GONE);
					searchButton.setVisibility(View.GONE);
					searchText.setVisibility(View.VISIBLE);
					timesLayout.setVisibility(View.VISIBLE);
					conditionsLayout.setVisibility(View.VISIBLE);
					mgTopText.setVisibility(View.VISIBLE);
					mgTopText1.setVisibility(View.VISIBLE);;
				}
			}

			/**
			 * Puts the no-data panel in place of the list with info as its title; the next
			 * loadList switches them back.
			 */
			void showNoData(final String info) {
				noDataFrame.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				noDataTitle.setText(info);
			}
	
}
