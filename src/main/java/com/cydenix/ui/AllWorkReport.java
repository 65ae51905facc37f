package com.cydenix.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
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

/**
 * 所有汇报：the reports of the whole company, for users who may look at all of them. The list can
 * be narrowed to departments or people picked in Choose_Zhihui and to a date range, and it pages
 * through an XListView. Hosted as the "AllReport" tab of ApplyWorkReport.
 */
public class AllWorkReport extends BaseActivity{
	TextView beginTimeText,endTimeText;
	private TextView timesText;
	private ImageButton timesButton;
	private Button clearButton,queryButton,chooseDeptButton;
	/** The view the date popup drops down from */
	View anchorView;
	LinearLayout menuLayout;
	XListView listView;
	FrameLayout emptyLayout;
	private TextView emptyText;
	protected LayoutInflater inflater;
	PopupWindow optionPopup;
	/** Sent as they are; both stay empty until a date range is confirmed */
	String beginDate = "",endDate = "";
	JSONArray dataArray;
	/** Sent as currentPage with every list request; initViews starts it at 1 */
	int currentPage;
	/** The page currentPage falls back to when page 1 brings nothing new */
	int totalPages = 0;
	/** The row the list scrolls to after a page is merged */
	int loadedPages = 0;
	/** 1 after an empty first page: a tap on the empty view then does not reload */
	int loadState = 0;
	private View.OnClickListener refreshClickListener = new WorkReportRefreshClickListener(this);
	private View.OnClickListener chooseDeptClickListener = new WorkReportChooseDeptClickListener(this);
	//选择时间段
	private View.OnClickListener filterClickListener = new WorkReportFilterToggleListener2(this);
	//开始时间
	private View.OnClickListener startDateClickListener = new WorkReportStartDateClickListener2(this);
	//结束时间
	private View.OnClickListener endDateClickListener = new WorkReportEndDateClickListener2(this);
	//清空过滤条件
	private View.OnClickListener clearDatesClickListener = new WorkReportClearDatesClickListener(this);
	//确定过滤条件
	private View.OnClickListener queryClickListener = new WorkReportQueryClickListener(this);
	//上拉加载事件
	private XListViewListener listListener = new WorkReportListListener(this);
	//打开工作报告明细
	private android.widget.AdapterView.OnItemClickListener itemClickListener = new WorkReportItemClickListener2(this);
	private Response.Listener<JSONObject> responseListener = new WorkReportResponseListener2(this);
	private Response.ErrorListener errorListener = new WorkReportErrorListener2(this);

	/**
	 * Swaps the list for the empty-state panel, whose tap runs refreshClickListener.
	 */
	final void showEmptyMessage(String text){
		emptyLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyText.setText(text);
	}
	/**
	 * 发送工作报告广播; ApplyWorkReport shows the message.
	 */
	final void sendBroadcastMessage(String message){
		Intent intent = new Intent();
		intent.setAction("cn.qcreport.action.broadcast");
		intent.putExtra("qcmsg", message);
		sendBroadcast(intent);
	}
	/**
	 * Built once and reused by showTimePopup.
	 */
	protected void initTimePopup() {
		View view = inflater.inflate(R.layout.option_time, null);
		beginTimeText = (TextView)view.findViewById(R.id.txtv_begintime);
		beginTimeText.setOnClickListener(startDateClickListener);
		endTimeText = (TextView)view.findViewById(R.id.txtv_endtime);
		endTimeText.setOnClickListener(endDateClickListener);
		clearButton = (Button)view.findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(clearDatesClickListener);
		queryButton = (Button)view.findViewById(R.id.btn_ok);
		queryButton.setOnClickListener(queryClickListener);
		optionPopup = new PopupWindow(view, this.getResources().getDimensionPixelSize(R.dimen.option_time_wsize),this.getResources().getDimensionPixelSize(R.dimen.option_time_hsize));
		optionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	public void showTimePopup(View attachView, int x, int y, int type) {
		optionPopup.setFocusable(true);
		optionPopup.setOutsideTouchable(true);
		optionPopup.update();
		optionPopup.showAsDropDown(attachView);
	}

	@Override
	public void initViews(){
		super.initViews();
		currentPage = 1;
		listView = (XListView)findViewById(R.id.listv_workreport);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(listListener);
		listView.setOnItemClickListener(itemClickListener);
		menuLayout = (LinearLayout)findViewById(R.id.ll_memu);
		timesText = (TextView)findViewById(R.id.txtv_times);
		timesButton = (ImageButton)findViewById(R.id.imgbtn_times);
		anchorView = timesText;
		timesText.setOnClickListener(filterClickListener);
		timesButton.setOnClickListener(filterClickListener);
		chooseDeptButton = (Button)findViewById(R.id.btn_choosedept);
		chooseDeptButton.setOnClickListener(chooseDeptClickListener);

		emptyLayout = (FrameLayout)findViewById(R.id.frm_nodata);
		emptyText = (TextView)findViewById(R.id.txtv_nodataTitle);
		emptyLayout.setVisibility(View.GONE);
		emptyLayout.setOnClickListener(refreshClickListener);
	}
	/**
	 * Choose_Zhihui returns under 12; the departments and people it stored narrow the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 12 && data != null && "OK".equals(data.getStringExtra("chooseState"))) {
			dataArray = null;
			listView.setAdapter(null);
			currentPage = 1;
			listView.setPullLoadEnable(true);
			requestWorkReportList();
		}
	}
	/**
	 * 加载所有汇报列表
	 */
	final void requestWorkReportList(){
		hideSoftInput(listView);
		if (DefaultApplication.checkNetwork()) return;
		// The people picked, as [{"userId":"a"},...]; "[]" lists everyone.
		RecordSet users = AppDataDao.queryZhihuiPersons();
		JSONArray userArray = new JSONArray();
		for (int i = 0; i < users.getCount(); i++) {
			try {
				userArray.put(new JSONObject().put("userId", users.getString(i, "userid")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("currentPage", String.valueOf(currentPage));
		params.put("subUserIdJson", userArray.toString());
		params.put("beginDate", beginDate);
		params.put("endDate", endDate);
		params.put("token", this.token);
		this.showLoading(this.getResources().getString(R.string.loading_info),true);
		FormPostRequest request = new FormPostRequest(ApiUrls.allReportUrl, responseListener, errorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allworkreport);
		// Earlier picks never carry over.
		AppDataDao.clearZhihuiPerson();
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		this.initViews();
		initTimePopup();
		this.requestWorkReportList();
	}
}
