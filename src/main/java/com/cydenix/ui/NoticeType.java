/*
 * Lets the user pick a bulletin category from a server list and returns it to the caller. onCreate
 * binds the widgets in initViews, then loadNoticeTypes posts the request through the shared Volley
 * queue with loadListener and errorListener as its callbacks. showEmptyMessage swaps the list for
 * the empty view and shows a message. The chosen typeId and typeName go back with result code 101
 * when finishWithResult runs, and the back key triggers it.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

public class NoticeType extends BaseActivity {
	int noDataFlag;
	FrameLayout noDataFrame;
	TextView noDataTitleText;

	ListView typeList;
	/**
	 * Both start empty, so leaving before a choice returns an empty TypeId and TypeName.
	 */
	String typeId = "";
	String typeName = "";
	/**
	 * 添加公告分类
	 * */
	private ImageView addImage;
	private Button chooseButton;

	private OnClickListener emptyClickListener = new NoticeTypeRetryClickListener(this);

	private Listener loadListener = new TypeListListener(this);
	private ErrorListener errorListener = new TypeListErrorListener(this);

	final void loadNoticeTypes() {
		// The request is sent only when DefaultApplication.checkNetwork() returns false; otherwise
		// nothing changes on screen.
		if (!DefaultApplication.checkNetwork()) {
			noDataFrame.setVisibility(View.GONE);
			typeList.setVisibility(View.VISIBLE);
			// Drops the old adapter so stale rows disappear while the list reloads.
			typeList.setAdapter(null);
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			// codeType is sent as the literal lb along with the user's credentials.
			params.put("codeType", "lb");
			params.put("token", token);
			showLoading(this.getResources().getString(R.string.loading_info), false);
			FormPostRequest jsonRequest = new FormPostRequest(
					ApiUrls.bulletinTypeListUrl, loadListener, errorListener,
					params);
			jsonRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jsonRequest);
		}
	}

	/**
	 * 显示无数据信息界面
	 * */
	void showEmptyMessage(String message) {
		// Shows the message in place of the list; the frame stays clickable through
		// emptyClickListener, set in initViews.
		noDataFrame.setVisibility(View.VISIBLE);
		typeList.setVisibility(View.GONE);
		noDataTitleText.setText(message);
	}

	// 通过Handler进行消息传递
	Handler handler = new TypeSelectHandler(this);

	private OnClickListener backClickListener = new TypeRefreshClickListener(
			this);
	private OnClickListener addClickListener = new AddTypeClickListener(this);
	Listener successListener = new AddTypeResponseListener(this);
	ErrorListener addErrorListener = new AddTypeErrorListener(this);
	private OnClickListener chooseClickListener = new TypeSearchClickListener(
			this);

	/**
	 * 返回上一界面并回传所选分类
	 * */
	final void finishWithResult() {
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("TypeId", typeId);
		bundle.putString("TypeName", typeName);
		intent.putExtras(bundle);
		// Result code 101 carries the TypeId and TypeName extras on the launching intent.
		this.setResult(101, intent);
		finish();
	}

	@Override
	public void initViews() {
		super.initViews();
		ImageButton backImage = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backImage.setOnClickListener(backClickListener);
		addImage = (ImageView) findViewById(R.id.btn_add);
		addImage.setOnClickListener(addClickListener);
		chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClickListener);
		typeList = (ListView) findViewById(R.id.listv_type);
		noDataFrame = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitleText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataFrame.setVisibility(View.GONE);
		// The empty view starts hidden and only becomes visible through showEmptyMessage.
		noDataFrame.setOnClickListener(emptyClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticetype);
		initViews();
		loadNoticeTypes();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always returns the current selection through finishWithResult and consumes the
			// event.
			this.finishWithResult();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
