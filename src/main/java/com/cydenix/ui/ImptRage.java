/*
 * Shows the section overview. onCreate sets the log tag, stores loadType "7" and binds a title,
 * five count texts and an XListView with both pull actions off. It then posts userId, mcId and
 * token to the root section endpoint. createMenuView shows the list and hides the no-data frame
 * before sending, and showEmpty reverses that. The reply, error, click, touch and Handler objects
 * are all built from this activity when the fields are initialised.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ImptRage extends ImptMenuActivity {
	String tag;
	FrameLayout noDataLayout;
	TextView noDataTitle;
	int noMoreData;
	TextView titleText;
	/**
	 * Five counters bound in initViews; nothing in this class writes to them.
	 */
	TextView rageNumText, taskNumText, reportNumText, shenpiNumText, documentNumText;
	XListView listView;
	/**
	 * Starts as null; this class never assigns it.
	 */
	JSONArray rages = null;

	private View.OnClickListener emptyClickListener = new RageClickListener(this);

	private View.OnTouchListener touchListener = new RageTouchListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new RageItemClickListener(this);

	private Listener responseListener = new RageResponseListener(this);

	private ErrorListener errorListener = new RageErrorListener(this);

	/**
	 * A Handler tied to this activity, reachable from the package.
	 */
	Handler handler = new RageHandler(this);

	/**
	 * Shows msg in the no-data frame in place of the list; a tap on the frame reaches
	 * emptyClickListener.
	 */
	void showEmpty(String msg) {
		this.noDataLayout.setVisibility(View.VISIBLE);
		this.listView.setVisibility(View.GONE);
		this.noDataTitle.setText(msg);
	}


	/**
	 * Sends no page or size values. Within this class only onCreate calls it, so each screen start
	 * sends exactly one request.
	 */
	final void createMenuView() {
		boolean networkConnected = DefaultApplication.checkNetwork();
		if (networkConnected) {
			return;
		}
		this.listView.setVisibility(View.VISIBLE);
		this.noDataLayout.setVisibility(View.GONE);

		Map<String, String> params = new HashMap<String, String>();

		params.put("userId", this.userId);
		params.put("mcId", this.mcId);
		params.put("token", token);

		showLoading(getResources().getString(R.string.loading_info), true);
		// 创建请求
		FormPostRequest request = new FormPostRequest(
				ApiUrls.mcRootSectionUrl, responseListener, errorListener,
				params); // params为要传入的参数的Map
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);

	}


	@Override
	public void initViews() {
		super.initViews();

		this.titleText = (TextView)this.findViewById(R.id.txtv_title);
		this.rageNumText = (TextView) this.findViewById(R.id.txtv_ragenum);
		this.taskNumText = (TextView)this.findViewById(R.id.txtv_tasknum);
		this.reportNumText = (TextView)this.findViewById(R.id.txtv_reportnum);
		this.shenpiNumText = (TextView)this.findViewById(R.id.txtv_shenpinum);
		this.documentNumText = (TextView)this.findViewById(R.id.txtv_documentnum);

		this.listView = (XListView)this.findViewById(R.id.listv_data);
		// With both pull gestures off, the list does not ask for a refresh or more rows by itself.
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(false);
		this.listView.setOnItemClickListener(this.itemClickListener);
		this.listView.setOnTouchListener(this.touchListener);
		this.noDataLayout = (FrameLayout)this.findViewById(R.id.frm_nodata);
		this.noDataTitle = (TextView)this.findViewById(R.id.txtv_nodataTitle);
		this.noDataLayout.setVisibility(View.GONE);
		// The frame starts hidden and its tap goes to emptyClickListener.
		this.noDataLayout.setOnClickListener(this.emptyClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.tag = ImptRageDetail.class.getSimpleName();
		this.setContentView(R.layout.imptrage);
		DefaultApplication.saveString("Impt_Info", "loadType", "7");
		this.initViews();
		// Runs last, after the views exist, because it sets the visibility of listView and
		// noDataLayout.
		this.createMenuView();
	}
}
