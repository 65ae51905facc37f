/*
 * Lists documents in pages. onCreate stores loadType "5" and binds an XListView with
 * pull-to-refresh on and pull-to-load off. It then posts userId, mcId, the page size and the page
 * number to the document endpoint. createMenuView shows the list and hides the no-data frame
 * before each request, and showEmpty does the reverse, so after either call only one of the two is
 * visible.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.ImptMenuActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ImptDocument extends ImptMenuActivity {
	int noDataFlag;
	FrameLayout noDataLayout;
	TextView noDataTitle;

	XListView listView;

	/**
	 * Page index sent as cPage. It starts at 0 and this class never changes it.
	 */
	int currentPage = 0;
	/**
	 * Sent as the string "10" in every request.
	 */
	private int pageSize = 10;
	JSONArray documents = null;

	private View.OnClickListener emptyClickListener = new ImptDocumentClickListener(this);

	private View.OnTouchListener touchListener = new ImptDocumentTouchListener(this);

	private XListViewListener listViewListener = new ImptDocumentRefreshListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new ImptDocumentItemClickListener(this);

	private Listener responseListener = new ImptDocumentResponseListener(this);

	private ErrorListener errorListener = new ImptDocumentErrorListener(this);


	/**
	 * Hides the list and puts msg in the no-data frame, whose tap goes to emptyClickListener.
	 */
	void showEmpty(String msg) {
		this.noDataLayout.setVisibility(View.VISIBLE);
		this.listView.setVisibility(View.GONE);
		this.noDataTitle.setText(msg);
	}


	/**
	 * Final, so subclasses cannot change the request. currentPage is read at call time, so a
	 * caller that changes it first gets that page.
	 */
	final void createMenuView() {
		boolean networkConnected = DefaultApplication.checkNetwork();
		if (networkConnected) {
			return;
		}
		this.noDataLayout.setVisibility(View.GONE);
		this.listView.setVisibility(View.VISIBLE);

		Map<String, String> params = new HashMap<String, String>();

		params.put("userId", this.userId);
		params.put("mcId", this.mcId);
		params.put("pageSize", String.valueOf(this.pageSize));
		params.put("cPage", String.valueOf(this.currentPage));
		params.put("token", this.token);

		showLoading(getResources().getString(R.string.loading_info), true);
		// 创建请求
		FormPostRequest request = new FormPostRequest(
				ApiUrls.mcDocGroupUrl, responseListener, errorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	@Override
	public void initViews() {
		super.initViews();
		this.listView = (XListView)this.findViewById(R.id.listv_data);
		// Paging by pull-up stays off, so only pull-down refresh reaches listViewListener.
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(true);
		this.listView.setXListViewListener(this.listViewListener);
		this.listView.setOnItemClickListener(this.itemClickListener);
		this.listView.setOnTouchListener(this.touchListener);
		this.noDataLayout = (FrameLayout)this.findViewById(R.id.frm_nodata);
		this.noDataTitle = (TextView)this.findViewById(R.id.txtv_nodataTitle);
		// The no-data frame stays hidden until showEmpty reveals it.
		this.noDataLayout.setVisibility(View.GONE);
		this.noDataLayout.setOnClickListener(this.emptyClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.imptdocument);
		DefaultApplication.saveString("Impt_Info", "loadType", "5");
		// initViews must run before createMenuView, which sets the visibility of listView and
		// noDataLayout.
		this.initViews();
		this.createMenuView();
	}
}
