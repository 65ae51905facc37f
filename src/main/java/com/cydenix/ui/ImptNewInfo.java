/*
 * Pages through messages. onCreate stores loadType "1" and binds an XListView with both
 * pull-to-refresh and pull-to-load on. It then posts the user, page, size, message type and
 * haveMsgId to the message endpoint. createMenuView picks msgType from currentPage: page 0 asks
 * for "new" and any later page asks for "his". showEmpty and createMenuView switch the list and
 * the no-data frame in opposite directions.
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

public class ImptNewInfo extends ImptMenuActivity {
	int noDataFlag;
	FrameLayout noDataLayout;
	TextView noDataTitle;

	XListView listView;

	JSONArray messages = null;
	/**
	 * Page index sent as cPage and also used to choose msgType; this class never changes it.
	 */
	int currentPage = 0;
	private int pageSize = 10;
	/**
	 * Sent as haveMsgId on every request; starts empty.
	 */
	String haveMsgId = "";
	/**
	 * Recomputed on each createMenuView call, so an old value never carries over.
	 */
	private String msgType = "";

	private View.OnClickListener emptyClickListener = new ImptNewInfoClickListener(this);

	private XListViewListener listViewListener = new NewInfoRefreshListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new NewInfoItemClickListener(this);

	private Listener responseListener = new NewInfoResponseListener(this);

	private ErrorListener errorListener = new NewInfoErrorListener(this);

	void showEmpty(String msg) {
		this.noDataLayout.setVisibility(View.VISIBLE);
		this.listView.setVisibility(View.GONE);
		this.noDataTitle.setText(msg);
	}


	final void createMenuView() {
		boolean networkConnected = DefaultApplication.checkNetwork();
		if (networkConnected) {
			return;
		}
		this.listView.setVisibility(View.VISIBLE);
		this.noDataLayout.setVisibility(View.GONE);

		// With currentPage 0 the request carries cPage "0" and msgType "new". With currentPage 2
		// it carries cPage "2" and msgType "his".
		this.msgType = "new";
		if (this.currentPage > 0) {
			this.msgType = "his";
		}
		this.noDataLayout.setVisibility(View.GONE);
		this.listView.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();

		params.put("userId", this.userId);
		params.put("mcId", this.mcId);
		params.put("cPage", String.valueOf(this.currentPage));
		params.put("msgType", this.msgType);
		params.put("pageSize", String.valueOf(this.pageSize));
		params.put("haveMsgId", this.haveMsgId);
		params.put("token", this.token);

		showLoading(getResources().getString(R.string.loading_info), true);
		// 创建请求
		FormPostRequest request = new FormPostRequest(
				ApiUrls.mcMsgUrl, responseListener, errorListener,
				params); // params为要传入的参数的Map
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);

	}

	@Override
	public void initViews() {
		super.initViews();
		this.listView = (XListView)this.findViewById(R.id.listv_data);
		// Both pull gestures are reported to listViewListener.
		this.listView.setPullLoadEnable(true);
		this.listView.setPullRefreshEnable(true);
		this.listView.setXListViewListener(this.listViewListener);
		this.listView.setOnItemClickListener(this.itemClickListener);
		this.noDataLayout = (FrameLayout)this.findViewById(R.id.frm_nodata);
		this.noDataTitle = (TextView)this.findViewById(R.id.txtv_nodataTitle);
		// The frame stays hidden until showEmpty shows it, and its tap goes to emptyClickListener.
		this.noDataLayout.setVisibility(View.GONE);
		this.noDataLayout.setOnClickListener(this.emptyClickListener);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.imptnewinfo);
		DefaultApplication.saveString("Impt_Info", "loadType", "1");
		this.initViews();
		// Runs after initViews because it sets the visibility of listView and noDataLayout.
		this.createMenuView();
	}

}
