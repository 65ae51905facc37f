/*
 * Shows one employee's performance for a month, opened from a push. initViews reads userName, date
 * and userId from the intent extras, builds the title, looks up the score views, hides the content
 * area and wires the back, bottom and no-data listeners. onCreate then calls loadScores, which
 * posts the year and month to the performance detail endpoint. Replies go to the load listener
 * fields.
 */
package com.gallemex;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 员工绩效明细界面
 */
public class Remarkon_Perfmc_Jpush extends BaseActivity {
	int loadStatus;
	FrameLayout noDataLayout;
	TextView noDataText;
	TextView titleText;
	RelativeLayout contentLayout;
	private RelativeLayout bottomLayout;
	TextView scoreText;
	TextView allScoreText;
	TextView workScoreText;
	TextView totalScoreText;
	ImageView scoreImage;
	TextView contentText;
	ListView scoreList;
	
	private String userName;
	/**
	 * Id of the employee whose scores are requested, taken from the "userId" extra; the inherited
	 * userId is posted alongside it as the viewer.
	 */
	String subUserId;
	/**
	 * Year and month joined by '-', split in loadScores and reworded in the title.
	 */
	String date;
	/**
	 * 从null数据界面选择监听
	 */
	private View.OnClickListener noDataClickListener = new RemarkonRetryListener(this);
	/**
	 * 服务器返回结果成功，监听
	 */
	private Listener<String> loadSuccessListener = new RemarkonLoadListener(this);
	/**
	 * 服务器返回结果失败，监听
	 */
	private ErrorListener loadErrorListener = new RemarkonLoadErrorListener(this);
	/**
	 * 退出监听
	 */
	private View.OnClickListener backClickListener = new RemarkonFinishListener(this);
	/**
	 * 查看内容监听
	 */
	private View.OnClickListener bottomClickListener = new RemarkonContentsListener(this);
	/**
	 * 向服务器发送确定请求，网络连接，发送成功，处理方法
	 */
	final void loadScores()
	{
		// The request is sent only when checkNetwork() returns false; otherwise nothing is queued.
		if(DefaultApplication.checkNetwork() == false) {
			// The first two '-' parts become year and month. A date without '-' makes sDate[1]
			// throw ArrayIndexOutOfBoundsException, and a missing date extra throws
			// NullPointerException.
			String[] sDate = date.split("-");
			Map<String,String> map = new HashMap<String,String>();
			map.put("userId",userId);
			map.put("subUserId",subUserId);
			map.put("year",sDate[0]);
			map.put("month",sDate[1]);
			map.put("token", token);
	
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest formPostRequest = new FormPostRequest(ApiUrls.performanceDetailUrl, loadSuccessListener, loadErrorListener, map);
			formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(formPostRequest);
		}
	}
	/**
	 * 显示noData
	 * @param errorMessage
	 */
	void showNoDataMessage(String errorMessage) {
		noDataLayout.setVisibility(View.VISIBLE);
		// Only the no-data panel is shown; contentLayout keeps whatever visibility it had.
		noDataText.setText(errorMessage);
	}
	//初始化页面控件
	@Override
	public void initViews() {
		super.initViews();
		
		Bundle bundle = getIntent().getExtras();
		
		userName = bundle.getString("userName");
		date = bundle.getString("date");
		subUserId = bundle.getString("userId");
		
		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		// Each '-' becomes 年 and 月绩效 is appended, so a year-month value reads as year年month月绩效
		// after the user name.
		titleText.setText(userName + date.replace("-", "年") + "月绩效");
		ImageButton imgBtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		imgBtn.setOnClickListener(backClickListener);
		
		contentLayout = (RelativeLayout) findViewById(R.id.rll_maincontents);
		// Content starts hidden, and nothing in this class makes it visible again.
		contentLayout.setVisibility(View.GONE);
		
		bottomLayout = (RelativeLayout) findViewById(R.id.rll_bottom);
		bottomLayout.setOnClickListener(bottomClickListener);
		
		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		
		totalScoreText = (TextView) findViewById(R.id.txtv_scrtotol);
		workScoreText = (TextView) findViewById(R.id.txtv_workscores);
		scoreText = (TextView) findViewById(R.id.txtv_scores);
		allScoreText = (TextView) findViewById(R.id.txtv_allscores);

		contentText = (TextView) findViewById(R.id.txtv_contents);
		contentText.setText("");
		
		scoreImage = (ImageView) findViewById(R.id.imgv_scores);
		scoreList = (ListView) findViewById(R.id.listv_scores);
		
		//无数据显示
		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(noDataClickListener);
	}
	//重写父类中的方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remarkon_perfmc);
		initViews();
		// loadScores reads date and subUserId, which initViews sets, so this call must come after
		// it.
		loadScores();
	}
}
