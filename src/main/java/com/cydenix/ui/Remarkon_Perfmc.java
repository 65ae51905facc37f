/*
 * Shows a subordinate's performance detail for one month. initViews reads userName, date and
 * userId from the intent, sets the title and hides the content area. onCreate then calls
 * loadPerformance, which posts both user ids with the year and month to performanceDetailUrl, and
 * the response or error listener gets the reply. A click on the bottom bar goes to bottomListener,
 * and the empty-state overlay shown by showNoData sends taps to emptyListener.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 绩效评价
 *  
 */
public class Remarkon_Perfmc extends BaseActivity {
	int noDataFlag;
	FrameLayout noDataLayout;
	TextView noDataText;
	TextView titleText;
	TextView contentText;
	String date;// 日期
	RelativeLayout contentLayout;
	/**
	 * Hides the inherited userId: this is the subordinate from the intent, while super.userId, the
	 * logged-in user, is sent as userId.
	 */
	String userId;
	private String userName;
	ListView scoreList;
	private RelativeLayout bottomLayout;

	TextView totalText;// 总分
	TextView detailScoreText;
	TextView allScoreText;// 综合评分
	ImageView scoresImage;

	private OnClickListener emptyListener = new PerfmcRefreshClickListener(this);
	private Listener successListener = new PerfmcResponseListener(this);
	private ErrorListener errorListener = new PerfmcErrorListener(this);
	private OnClickListener backListener = new PerfmcCloseClickListener(this);
	private OnClickListener bottomListener = new PerfmcOpenContentsClickListener(this);

	final void loadPerformance() {
		if (!DefaultApplication.checkNetwork()) {

			// date must contain a dash; the part after the first dash gives the month.
			String[] dates = date.split("-");
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", super.userId);
			params.put("subUserId", userId);
			params.put("year", dates[0]);
			// Only the first two characters after the first dash are sent, so "Y-MM" and "Y-MM-DD"
			// both give "MM"; a part shorter than two characters, as in "Y-5", throws
			// StringIndexOutOfBoundsException.
			params.put("month", dates[1].substring(0, 2));
			params.put("token", token);

			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request = new FormPostRequest(
					ApiUrls.performanceDetailUrl, successListener, errorListener,
					params);
			// 设置访问超时时间
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	void showNoData(String noDataText) {
		noDataLayout.setVisibility(View.VISIBLE);
		this.noDataText.setText(noDataText);
	}

	@Override
	public void initViews() {
		super.initViews();

		Bundle extras = getIntent().getExtras();
		this.userName = extras.getString("userName");
		this.date = extras.getString("date");
		this.userId = extras.getString("userId");

		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		// Every dash becomes 年, so a date "Y-MM" gives the title userName + "Y年MM月绩效".
		titleText.setText(userName + date.replace("-", "年") + "月" + "绩效");

		((ImageButton) findViewById(R.id.imgbtn_mainback))
				.setOnClickListener(backListener);

		contentLayout = (RelativeLayout) findViewById(R.id.rll_maincontents);
		contentLayout.setVisibility(View.GONE);
		 
		bottomLayout = (RelativeLayout) findViewById(R.id.rll_bottom);
		// The bottom bar's tap handling comes from bottomListener, built from this activity.
		bottomLayout.setOnClickListener(bottomListener);

		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		totalText = (TextView) findViewById(R.id.txtv_scrtotol);
		detailScoreText = (TextView) findViewById(R.id.txtv_detailscores);
		allScoreText = (TextView) findViewById(R.id.txtv_allscores);

		contentText = (TextView) findViewById(R.id.txtv_contents);
		contentText.setText("");
		scoresImage = (ImageView) findViewById(R.id.imgv_scores);
		scoreList = (ListView) findViewById(R.id.listv_scores);

		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(emptyListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remarkon_perfmc);

		initViews();
		// Called after initViews because it needs date and userId from the intent.
		loadPerformance();
	}

}
