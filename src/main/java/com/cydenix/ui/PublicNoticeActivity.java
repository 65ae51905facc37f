/*
 * Shows a paged, pull-to-refresh list of bulletins fetched by form POST from the bulletin
 * endpoint. Each request combines the date range, search word and page number held in fields with
 * three JSON arrays of stored smart conditions, read from AppDataDao by type codes 1, 2 and 3.
 * Toolbar clicks switch between a search box and the date and condition filters, and a popup holds
 * the date fields. Returning with RESULT_OK to request code 2 resets paging and reloads page one.
 * On create, stored conditions are cleared, then the views, the popup and the first load are set
 * up in that order.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicNoticeActivity extends BaseActivity {
	int listPosition;
	FrameLayout nodataLayout;
	TextView nodataText;
	int pageStatus;

	public static final String TAG = PublicNoticeActivity.class.getSimpleName();
	
	private LayoutInflater inflater;
	/* 首页控件 */
	private TextView officialDocumentView;
	private ImageButton backButton;
	private TextView searchText;
	private ImageView searchIcon;
	ClearEditText searchEdit;
	Button searchButton;
	private TextView conditionsHint;
	private TextView timesHint;
	private RelativeLayout timesLayout;
	private RelativeLayout conditionsLayout;
	TextView beginTimeView;
	TextView endTimeView;
	TextView timesView;
	private Button clearButton;
	private Button okButton;
	LinearLayout menuLayout;
	private TextView conditionsView;
	XListView noticeListView;
	PopupWindow filterPopup;
	
	/* 参数 */
	String beginDate = "";
	/**
	 * The date range and keyword are posted as they are, so empty strings are sent when they are
	 * unset.
	 */
	String endDate = "";
	String searchWord = "";
	/**
	 * Sent as a string and starting at 1; onActivityResult resets it together with offset,
	 * listPosition and cachedNotices before reloading.
	 */
	int pageNumber = 1;
	int offset = 0;
	JSONArray cachedNotices = null;
	private XListViewListener listViewListener = new PublicNoticeRefreshListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new PublicNoticeItemClickListener(this);
	/* 公告加载响应 */
	private Response.Listener successListener = new PublicNoticeResponseListener(this);
	private Response.ErrorListener errorListener = new PublicNoticeErrorListener(this);
	/* onclick listener */
	private View.OnClickListener officialDocClickListener = new PublicNoticeTabBackClickListener(this);
	private View.OnClickListener backClickListener = new PublicNoticeTabClickListener(this);
	private View.OnClickListener searchClickListener = new PublicNoticeKeywordResetClickListener(this);
	private View.OnClickListener searchButtonClickListener = new PublicNoticeSearchClickListener(this);
	private View.OnClickListener timesClickListener = new PublicNoticeFilterToggleClickListener(this);
	private View.OnClickListener beginTimeClickListener = new PublicNoticeStartDateClickListener(this);
	private View.OnClickListener endTimeClickListener = new PublicNoticeEndDateClickListener(this);
	private View.OnClickListener clearClickListener = new PublicNoticeClearDatesClickListener(this);
	private View.OnClickListener okClickListener = new PublicNoticeSearchDialogClickListener(this);
	private View.OnClickListener conditionsClickListener = new PublicNoticeConditionsClickListener(this);
	/* 点击无数据或加载失败重新刷新 */
    private View.OnClickListener nodataClickListener = new PublicNoticeReloadClickListener(this);
	
	private void initFilterPopup(){
		// Inflated with a null parent, so the popup takes its size from the option_time dimensions
		// below.
		View layout = inflater.inflate(R.layout.option_time, null);
		beginTimeView = (TextView) layout.findViewById(R.id.txtv_begintime);
		beginTimeView.setOnClickListener(beginTimeClickListener);
		endTimeView = (TextView) layout.findViewById(R.id.txtv_endtime);
		endTimeView.setOnClickListener(endTimeClickListener);
		clearButton = (Button) layout.findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(clearClickListener);
		okButton = (Button) layout.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(okClickListener);
		
		int w = this.getResources().getDimensionPixelSize(R.dimen.option_time_wsize);
        int h = this.getResources().getDimensionPixelSize(R.dimen.option_time_hsize);
		
		filterPopup = new PopupWindow(layout, w, h);
		// A background drawable lets the outside-touchable setting in showFilterPopup dismiss the
		// popup on older Android releases.
		filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	final void showFilterPopup(View v, int x, int y, int gravity){
		// Focusable and outside-touchable are set before update() so they apply to this showing;
		// the popup is anchored just below v.
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		
		filterPopup.update();
		filterPopup.showAsDropDown(v);
	}
	
	void showNoData(String msg){
		// Swaps the list for the no-data panel and shows msg; loadNotices swaps them back.
		nodataLayout.setVisibility(View.VISIBLE);
		noticeListView.setVisibility(View.GONE);
		
		nodataText.setText(msg);
	}
	
	void switchSearchMode(int mode){
		// The keyboard is hidden first in both modes.
		hideSoftInput(searchText);
		
		// Mode 0 opens search: the box is emptied, the button reads "取消", and the title, time and
		// condition rows are hidden. Any other value restores the filter bar and hides the search
		// box.
		if(mode == 0){
			searchEdit.setText("");
			searchButton.setText("取消");
			
			searchEdit.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			
			searchText.setVisibility(View.GONE);
			timesLayout.setVisibility(View.GONE);
			conditionsLayout.setVisibility(View.GONE);
			conditionsHint.setVisibility(View.GONE);
			timesHint.setVisibility(View.GONE);
		}else{
			searchEdit.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			
			searchText.setVisibility(View.VISIBLE);
			timesLayout.setVisibility(View.VISIBLE);
			conditionsLayout.setVisibility(View.VISIBLE);
			conditionsHint.setVisibility(View.VISIBLE);
			timesHint.setVisibility(View.VISIBLE);
		}
	}
	
	void finishWithResult(int myResultCode){
		// Hands back the launching intent unchanged, with the given result code.
		setResult(myResultCode, this.getIntent());
		finish();
	}
	
	final void loadNotices() {
		// No request is sent when checkNetwork() returns true, and the list stays as it was.
		if(DefaultApplication.checkNetwork()){
			return;
		}
		
		// The list is shown again in case an earlier call left the no-data panel up.
		noticeListView.setVisibility(View.VISIBLE);
		nodataLayout.setVisibility(View.GONE);
				
		JSONArray userArray = new JSONArray();
		JSONArray typeArray = new JSONArray();
		JSONArray deptArray = new JSONArray();
		
		try {
			// Type "2" rows become userId entries, "1" rows deptId entries and "3" rows typeId
			// entries, each taken from the record's scid column. For example, two stored type-1
			// rows give a deptIdJson array of two deptId objects.
			RecordSet buffer = AppDataDao.querySmartConditionsByType("2");
			for(int i=0;i<buffer.getCount();i++){
				JSONObject json = new JSONObject();
				json.put("userId", buffer.getString(i, "scid"));
				userArray.put(json);
			}
			
			buffer = AppDataDao.querySmartConditionsByType("1");
			for(int i=0;i<buffer.getCount();i++){
				JSONObject json = new JSONObject();
				json.put("deptId", buffer.getString(i, "scid"));
				deptArray.put(json);
			}
			
			buffer = AppDataDao.querySmartConditionsByType("3");
			for(int i=0;i<buffer.getCount();i++){
				JSONObject json = new JSONObject();
				json.put("typeId", buffer.getString(i, "scid"));
				typeArray.put(json);
			}
			
		} catch (JSONException e) {
			// A JSONException stops the filling at that point; the request still goes out with
			// whatever the arrays hold.
			e.printStackTrace();
		}
		
		//组织Post参数
        Map<String, String> params = new HashMap<String, String>();
        
        params.put("userId", userId);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("searchWord", searchWord);
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("userIdJson", userArray.toString());
        params.put("typeJson", typeArray.toString());
        params.put("deptIdJson", deptArray.toString());
        params.put("token", token);
        
		// The loading indicator is shown before queuing; the success or error listener handles the
		// reply.
		showLoading(getResources().getString(R.string.loading_info), false);
        FormPostRequest freq =
        		new FormPostRequest(ApiUrls.findAllBulletinUrl, successListener, errorListener, params);
        freq.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(freq);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		inflater = LayoutInflater.from(this);
		
		officialDocumentView = (TextView) findViewById(R.id.tv_officialDocument);
		officialDocumentView.setOnClickListener(officialDocClickListener);
		
		backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		
		searchText = (TextView) findViewById(R.id.txtv_search);
		searchIcon = (ImageView) findViewById(R.id.imgv_search);
		
		searchEdit = (ClearEditText) findViewById(R.id.edt_search);
		
		searchButton = (Button) findViewById(R.id.btn_search);
		
		searchIcon.setOnClickListener(searchClickListener);
		searchText.setOnClickListener(searchClickListener);
		
		searchButton.setOnClickListener(searchButtonClickListener);
		searchEdit.addTextChangedListener(new PublicNoticeSearchTextWatcher(this));
		
		conditionsHint = (TextView) findViewById(R.id.txtv_mgtop);
		timesHint = (TextView) findViewById(R.id.txtv_mgtop1);
		
		timesLayout = (RelativeLayout) findViewById(R.id.rll_times);
		timesLayout.setOnClickListener(timesClickListener);
		conditionsLayout = (RelativeLayout) findViewById(R.id.rll_conditions);
		timesView = (TextView) findViewById(R.id.txtv_times);
		menuLayout = (LinearLayout) findViewById(R.id.ll_memu);
		conditionsView = (TextView) findViewById(R.id.txtv_tiaojian);
		conditionsView.setOnClickListener(conditionsClickListener);
		
		noticeListView = (XListView) findViewById(R.id.lv_publicNotice);
		// Pull-to-refresh and load-more both start enabled, and the refresh listener handles both
		// gestures.
		noticeListView.setPullRefreshEnable(true);
		noticeListView.setPullLoadEnable(true);
		noticeListView.setXListViewListener(listViewListener);
		noticeListView.setOnItemClickListener(itemClickListener);
		
		nodataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		nodataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		// The no-data panel starts hidden and reloads on tap.
		nodataLayout.setVisibility(View.GONE);
		nodataLayout.setOnClickListener(nodataClickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request code 2 triggers a reset; any other result leaves the
		// current list.
		if(requestCode==2 && resultCode==RESULT_OK){
			listPosition=0;
			pageNumber=1;
			offset = 0;
			cachedNotices = null;
			// Dropping the adapter and re-enabling load-more clear the old rows and any
			// end-of-list state before page 1 is fetched again.
			noticeListView.setAdapter(null);
			noticeListView.setPullLoadEnable(true);
			
			loadNotices();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_public_notice);
		
		// Runs before the first loadNotices, so that request is built after the stored smart
		// conditions are cleared.
		AppDataDao.clearSmartConditions();
		
		initViews();
		// initFilterPopup uses the inflater created in initViews, so it must run after it.
		initFilterPopup();
		loadNotices();
	}
}
