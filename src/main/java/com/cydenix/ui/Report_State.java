/*
 * Lists report-task progress entries. loadReports posts the user, the page number and a report
 * type taken from the intent's filetype to taskSpeedUrl. parseReports saves each returned title,
 * status and resume through AppDataDao.saveSendReport, and showReports rebuilds the list from all
 * rows AppDataDao.querySendReports returns. onCreate calls showReports but not loadReports, so the
 * first view shows only what is already stored.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.adapter.ReportStateAdapter;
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

/**
 * 汇报任务状态列表
 * 
 * 
 */
public class Report_State extends BaseActivity {
	/**
	 * Read from the filetype extra; loadReports sends it less 13 as reportType.
	 */
	private int fileType;// 类型
	XListView listView;
	/**
	 * Set to 1 in initViews and sent as currentPage with each load.
	 */
	int currentPage;// 当前页

	private Button okButton;
	/**
	 * Replaced with a new array on every showReports call, so it holds only the latest stored
	 * rows.
	 */
	JSONArray reportItems = new JSONArray();

	private XListViewListener refreshListener = new ReportStateLoadMoreListener(this);
	
	private Listener successListener = new ReportStateProgressResponseListener(this);
	private ErrorListener errorListener = new ReportStateErrorListener(this);
	private OnClickListener backListener = new ReportStateBackClickListener(this);
	private OnClickListener okListener = new ReportStateCloseClickListener(this);

	final void loadReports() {
		// The request is sent only when DefaultApplication.checkNetwork() returns false; otherwise
		// nothing happens.
		if (!DefaultApplication.checkNetwork()) {

			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("currentPage", String.valueOf(currentPage));
			// A filetype of 14 is sent as reportType "1", and 13 as "0".
			params.put("reportType", String.valueOf(fileType - 13));
			params.put("token", token);

			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request = new FormPostRequest(ApiUrls.taskSpeedUrl,
					successListener, errorListener, params);
			// 设置访问超时时间
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * Saves each entry of a page, then redraws from storage, so the list shows every stored row
	 * and not only this page's.
	 */
	void parseReports(JSONArray reportArray) {
		try {
			for (int i = 0; i < reportArray.length(); i++) {
				JSONObject jReports = reportArray.getJSONObject(i);
				String title = jReports.getString("title");
				String status = jReports.getString("status");
				String resume = jReports.getString("resume");

				AppDataDao.saveSendReport(title, status, resume,0);
			}
			// Runs only when every entry parsed; a JSON error stops the loop, keeps rows already
			// saved and leaves the list as it was.
			showReports();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies every stored send-report row into a JSON array for ReportStateAdapter.
	 */
	private void showReports() {
		reportItems = new JSONArray();
		RecordSet sendReports = AppDataDao.querySendReports();
		Log.d("汇报任务明细",
				String.valueOf(sendReports.getCount()) + ","
						+ sendReports.getData().toString());
		for (int i = 0; i < sendReports.getCount(); i++) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("title", sendReports.getString(i, "title"));
				jo.put("status", sendReports.getString(i, "status"));
				jo.put("resume", sendReports.getString(i, "resume"));

				reportItems.put(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Each call makes a new adapter and sets it on the list, replacing the previous one.
		ReportStateAdapter adapter = new ReportStateAdapter(this, reportItems);
		listView.setAdapter(adapter);
	}

	@Override
	public void initViews() {
		super.initViews();

		currentPage = 1;
		fileType = this.getIntent().getExtras().getInt("filetype");

		((ImageButton) findViewById(R.id.imgbtn_mainback))
				.setOnClickListener(backListener);

		this.okButton = (Button) findViewById(R.id.btn_ok);
		this.okButton.setOnClickListener(okListener);

		listView = (XListView) findViewById(R.id.listv_reportstate);
		// Both pull-to-load-more and pull-to-refresh go to refreshListener.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(refreshListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_state);

		initViews();
		// Shows stored rows right away; nothing is requested from the server here.
		showReports();
	}

}
