/*
 * Shows the comments for one scoring option of a subordinate in a given month. initViews reads
 * type, optionId, subUserId and date from the intent and chooses the endpoint. onCreate then calls
 * loadComments, which posts those values with the inherited userId and token, and the response or
 * error listener gets the reply. showNoData shows the empty-state overlay with a message, and a
 * tap on the overlay goes to emptyListener.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
 * 备注评语查看
 * 
 * 
 */
public class Remarkon_Contents extends BaseActivity {
	int noDataFlag;
	FrameLayout noDataLayout;
	TextView noDataText;
	EditText commentsEdit;// 评语编辑框
	private String date;// 日期
	private String optionId;// 选项ID
	private String subUserId;// 下级用户ID
	private int type;
	/**
	 * Chosen once in initViews from type and used by every loadComments call.
	 */
	private String requestUrl;

	private android.view.View.OnClickListener emptyListener = new ContentsRefreshClickListener(this);
	private android.view.View.OnClickListener backListener = new ContentsCloseClickListener(this);

	private Listener successListener = new ContentsInfoResponseListener(this);
	private ErrorListener errorListener = new ContentsErrorListener(this);

	/**
	 * date must be in year-month form with at least one dash: split gives the year, then the
	 * month. With no dash, dates[1] throws ArrayIndexOutOfBoundsException.
	 */
	final void loadComments() {
		// The request is sent only when DefaultApplication.checkNetwork() returns false; otherwise
		// the method does nothing.
		if (!DefaultApplication.checkNetwork()) {

			String[] dates = date.split("-");
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("subUserId", subUserId);
			params.put("year", dates[0]);
			params.put("month", dates[1]);
			params.put("optionId", optionId);
			params.put("token", token);

			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request = new FormPostRequest(requestUrl,
					successListener, errorListener, params);
			// 设置访问超时时间
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * The parameter has the same name as the field, so the field is reached through this.
	 */
	void showNoData(String noDataText) {
		noDataLayout.setVisibility(View.VISIBLE);
		this.noDataText.setText(noDataText);
	}

	@Override
	public void initViews() {
		super.initViews();

		Bundle extras = getIntent().getExtras();
		type = extras.getInt("type");
		// getInt returns 0 when type is missing, so a missing type also selects
		// commentForOptionUrl; any nonzero value selects generalCommentForOptionUrl.
		if (type == 0) {
			requestUrl = ApiUrls.commentForOptionUrl;
		} else {
			requestUrl = ApiUrls.generalCommentForOptionUrl;
		}

		optionId = extras.getString("optionId");// 选项ID
		subUserId = extras.getString("subUserId");// 下级用户ID
		date = extras.getString("date");// 日期

		((ImageButton) findViewById(R.id.imgbtn_mainback))
				.setOnClickListener(backListener);

		commentsEdit = (EditText) findViewById(R.id.edt_coments);
		commentsEdit.setText("");

		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		// The overlay stays hidden until showNoData makes it visible.
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(emptyListener);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remarkon_contents);

		initViews();
		// Called after initViews because it needs requestUrl, date, optionId and subUserId set
		// there.
		loadComments();
	}

}
