/*
 * Lists work reports of the people chosen as receivers, requesting them page by page from
 * ApiUrls.subReportUrl with the keyword and date range held in fields. onCreate clears the stored
 * receivers through AppDataDao, builds the views and the date popup, then calls loadReports. The
 * click, pull, text and network listeners are separate classes given this activity, and they share
 * its package-private fields such as currentPage, searchWord, beginDate, endDate, reportArray and
 * loadState. When the person picker returns under request code 12, the list is dropped and loaded
 * again.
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
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LLWorkReport extends BaseActivity{
	private ImageButton timesButton;
	private Button okButton,clearButton,selectPersonButton;
	Button searchButton;
	TextView beginTimeView,endTimeView,timesView;
	private TextView searchTextView,manageTopView;
	private ImageView searchImageView;
	ClearEditText searchEdit;
	private RelativeLayout timesLayout;
	XListView reportListView;
	LinearLayout menuLayout;
	String searchWord,beginDate = "",endDate = "";
	JSONArray reportArray;
	int currentPage;
	protected LayoutInflater inflater;
	protected PopupWindow popupWindow;
	int emptyStateListener = 0;
	/** 1 after an empty first page: the retry tap then does not reload */
	int loadState = 0;
	FrameLayout emptyLayout;
	TextView emptyTitle;
	int reserved = 0;
	private View.OnClickListener emptyClickListener = new WorkReportRetryClickListener(this);
	private View.OnClickListener selectPersonClickListener = new WorkReportOpenPersonListener(this);
	private View.OnClickListener searchClickListener = new WorkReportClearKeywordListener(this);
	//搜索
	private View.OnClickListener searchButtonClickListener = new WorkReportSearchClickListener(this);
	//选择时间段
	private View.OnClickListener timesClickListener = new WorkReportFilterToggleListener(this);
	//开始时间
	private View.OnClickListener beginTimeClickListener = new WorkReportStartDateClickListener(this);
	//结束时间
	private View.OnClickListener endTimeClickListener = new WorkReportEndDateClickListener(this);
	//清空过滤条件
	private View.OnClickListener clearClickListener = new WorkReportClearDatesListener(this);
	//确定过滤条件
	private View.OnClickListener okClickListener = new WorkReportConfirmFilterListener(this);
	//上拉加载事件
	private XListViewListener pullListener = new WorkReportListPullListener(this);
	//打开工作报告明细
	private AdapterView.OnItemClickListener  itemClickListener = new WorkReportItemClickListener(this);
	//加载工作报告列表完成后的事件方法
	private Response.Listener reportResponseListener = new WorkReportListResponseListener(this);
	private Response.ErrorListener reportErrorListener = new WorkReportListErrorListener(this);
	/**
	 * Swaps the list for the empty-state panel and puts text in it; initViews hides the panel at
	 * start, and a tap on it goes to emptyClickListener.
	 */
	void showNoData(String text){
		emptyLayout.setVisibility(View.VISIBLE);
		reportListView.setVisibility(View.GONE);
		emptyTitle.setText(text);
	}
	/**
	 * 设置搜索模式
	 * @param mode 0搜索时      1搜索完成
	 */
	void setSearchMode(int mode){
		// The keyboard is hidden in both modes. Mode 0 clears the keyword box and shows it with a
		// "取消" button, hiding the search label, the time filter bar and manageTopView; any other
		// value restores the opposite visibility and keeps the typed text.
		this.hideSoftInput(searchEdit);
		if (0 == mode){
			searchEdit.setText("");
			searchButton.setText("取消");
			searchEdit.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			searchTextView.setVisibility(View.GONE);
			timesLayout.setVisibility(View.GONE);
			manageTopView.setVisibility(View.GONE);
		}else{
			searchEdit.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			searchTextView.setVisibility(View.VISIBLE);
			timesLayout.setVisibility(View.VISIBLE);
			manageTopView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 发送工作报告广播
	 * @param message 广播内容
	 */
	final void sendReportBroadcast(String message){
		// A receiver must match the action "cn.qcreport.action.broadcast" and read the text from
		// the extra "qcmsg".
		Intent intent = new Intent();
		intent.setAction("cn.qcreport.action.broadcast");
		intent.putExtra("qcmsg", message);
		sendBroadcast(intent);
	}
	protected void initTimePopup() {
		// Must run after onCreate sets inflater, or inflater is still null here; the view is
		// inflated with no parent, so the popup's size comes only from the two dimension resources
		// below.
		View view = inflater.inflate(R.layout.option_time, null);
		beginTimeView = (TextView)view.findViewById(R.id.txtv_begintime);
        beginTimeView.setOnClickListener(beginTimeClickListener);
        endTimeView = (TextView)view.findViewById(R.id.txtv_endtime);
        endTimeView.setOnClickListener(endTimeClickListener);
        clearButton = (Button)view.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(clearClickListener);
        okButton = (Button)view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(okClickListener);
		popupWindow = new PopupWindow(view, this.getResources().getDimensionPixelSize(R.dimen.option_time_wsize),this.getResources().getDimensionPixelSize(R.dimen.option_time_hsize));
		// For dismiss the popupwindow.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	public void showTimePopup(View attachView, int x, int y, int type) {
		// Needs initTimePopup to have created popupWindow. Focusable and outside-touchable are set
		// before showing so a tap outside closes the popup, together with the background set in
		// initTimePopup; the popup is anchored just below attachView.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.showAsDropDown(attachView);
	}
	
	@Override
	public void initViews(){
		super.initViews();
		// The first request asks for page 1 with an empty keyword; beginDate and endDate start as
		// empty strings, so no date range is sent either.
		currentPage = 1;
		searchWord = "";
		searchImageView = (ImageView)findViewById(R.id.imgv_search);
		
		searchEdit = (ClearEditText)findViewById(R.id.edt_search);
		searchTextView = (TextView)findViewById(R.id.txtv_search);
		searchButton = (Button)findViewById(R.id.btn_search);
		manageTopView = (TextView)findViewById(R.id.txtv_mgtop);
		timesLayout = (RelativeLayout)findViewById(R.id.rll_times);
		
        searchImageView.setOnClickListener(searchClickListener);
        searchTextView.setOnClickListener(searchClickListener);
        searchButton.setOnClickListener(searchButtonClickListener);
		searchEdit.addTextChangedListener(new WorkReportSearchTextWatcher(this));
        
        reportListView = (XListView)findViewById(R.id.listv_workreport);
        reportListView.setPullLoadEnable(true);
        reportListView.setPullRefreshEnable(true);
        reportListView.setXListViewListener(pullListener);
        reportListView.setOnItemClickListener(itemClickListener);
        menuLayout = (LinearLayout)findViewById(R.id.ll_memu);
        timesView = (TextView)findViewById(R.id.txtv_times);
        timesButton = (ImageButton)findViewById(R.id.imgbtn_times);
        //打开记录删选
        timesView.setOnClickListener(timesClickListener);
        timesButton.setOnClickListener(timesClickListener);
        
        selectPersonButton = (Button)findViewById(R.id.btn_selectLLPerson);
        selectPersonButton.setOnClickListener(selectPersonClickListener);
        
        emptyLayout = (FrameLayout)findViewById(R.id.frm_nodata);
        emptyTitle = (TextView)findViewById(R.id.txtv_nodataTitle);
        emptyLayout.setVisibility(View.GONE);
        emptyLayout.setOnClickListener(emptyClickListener);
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
			// Only request code 12 is handled. The reload happens only when at least one receiver
			// is stored and selectOK equals "OK"; data and its selectOK extra are dereferenced, so
			// both must be present.
			case 12:
				//加载工作报告列表
				RecordSet recodeUser = AppDataDao.queryReceivePersons();
				Bundle bundle = data.getExtras();
				String selectOk = bundle.getString("selectOK");
				
				if (recodeUser.getCount()>0 && selectOk.equals("OK")) {
					// Clearing reportArray and detaching the adapter removes the rows of the
					// previous selection before the new request goes out.
					reportArray = null;
					reportListView.setAdapter(null);
					this.loadReports();
				}
				break;
		}
	}
	/**
	 * 加载工作报告列表
	 * 
	 */
	final void loadReports(){
		this.hideSoftInput(reportListView);
		// Returns without sending anything or showing the loading dialog when checkNetwork()
		// reports true.
		if (DefaultApplication.checkNetwork()) return;
		//获取用户列表
		RecordSet recodeUser = AppDataDao.queryReceivePersons();
		JSONObject jsonObject = null;
		JSONArray userArray = new JSONArray();
		// One object per stored receiver: rows with userid "a" and "b" give
		// [{"userId":"a"},{"userId":"b"}], and no rows give "[]". A JSONException leaves out only
		// that row.
		for (int i =0;i<recodeUser.getCount();i++) {
			jsonObject = new JSONObject();
			try {
				jsonObject.put("userId", recodeUser.getString(i, "userid"));
				userArray.put(jsonObject);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Page, keyword and dates are read from the fields at call time, so a change to them takes
		// effect on the next call; userId and token come from BaseActivity.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("currentPage", String.valueOf(currentPage));
		params.put("searchWord", searchWord);
		params.put("subUserIdJson", userArray.toString());
		params.put("beginDate", beginDate);
		params.put("endDate", endDate);
		
		params.put("token", this.token);
		// The loading dialog is shown before queuing; reportResponseListener or
		// reportErrorListener runs later, after this method has returned.
		this.showLoading(this.getResources().getString(R.string.loading_info),true);
		FormPostRequest reportRequest = new FormPostRequest(ApiUrls.subReportUrl,reportResponseListener, reportErrorListener, params);
		reportRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(reportRequest);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.llworkreport);
		AppDataDao.clearReceivePerson();
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		this.initViews();
		// initTimePopup uses the inflater assigned above; loadReports comes last because it passes
		// reportListView, set in initViews, to hideSoftInput.
		initTimePopup();
		this.loadReports();
	}
}
