/*
 * Shows a paged report list. onCreate stores loadType "3" under "Impt_Info" and binds the list and
 * the no-data frame. createMenuView then posts userId, mcId, page size and page number to the
 * report URL. Replies go to ReportResponseListener and failures to ReportErrorListener, while
 * pulling, touching, tapping rows and tapping the no-data frame go to the other Report listener
 * classes.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.R;
import com.ralritor.base.ImptMenuActivity;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

/**
 * 日志界面
 * */
public class ImptReport extends ImptMenuActivity {
	int noMoreData;
	FrameLayout nodataLayout;
	TextView nodataTitleView;
	XListView reportList;
	/**
	 * Sent as "cPage"; it starts at 0, so the first request asks for page "0" with pageSize "10".
	 */
	int currentPage = 0;
	private int pageSize = 10; // 每页记录数

	JSONArray reportArray = null;

	private View.OnClickListener noDataClickListener = new ReportClickListener(this);
	private XListViewListener listViewListener = new ReportRefreshListener(this);
	private View.OnTouchListener touchListener = new ReportTouchListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ReportItemClickListener(this);

	// 显示无数据信息
	void showMessage(String message) {
		// The message frame is shown while the list stays visible.
		nodataLayout.setVisibility(View.VISIBLE);
		reportList.setVisibility(View.VISIBLE);
		nodataTitleView.setText(message);
	}

	// 请求报告列表
	final void createMenuView() {
		// Only when checkNetwork() returns false; the frame is then hidden and the list shown
		// before loading starts.
		if (!DefaultApplication.checkNetwork()) {
			nodataLayout.setVisibility(View.GONE);
			reportList.setVisibility(View.VISIBLE);
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("mcId", mcId);
			map.put("pageSize", String.valueOf(pageSize));
			map.put("cPage", String.valueOf(currentPage));
			map.put("token", token);
			
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest myReq = new FormPostRequest(ApiUrls.mcReportUrl, responseListener, errorListener, map);
			myReq.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(myReq); // 直接发出请求
		}
	}

	private Response.Listener responseListener = new ReportResponseListener(this);

	private Response.ErrorListener errorListener = new ReportErrorListener(this);

	@Override
	public void initViews() {
		super.initViews();
		
		reportList = (XListView) findViewById(R.id.listv_data);
		reportList.setPullLoadEnable(true);
		reportList.setPullRefreshEnable(true);
		reportList.setXListViewListener(listViewListener);
		reportList.setOnItemClickListener(itemClickListener);
		reportList.setOnTouchListener(touchListener);
		
		nodataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		nodataTitleView = (TextView) findViewById(R.id.txtv_nodataTitle);
		nodataLayout.setVisibility(View.GONE);
		nodataLayout.setOnClickListener(noDataClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imptreport);
		// Stored before initViews and the first request.
		DefaultApplication.saveString("Impt_Info", "loadType", "3");
		initViews();
		createMenuView();
	}

}
