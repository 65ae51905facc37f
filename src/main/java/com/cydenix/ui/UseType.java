package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the usages of a petty expense from the server and returns the pick with result code 77,
 * as "ckstate", "usetypeid" and "usetype". Built like CostNature.
 */
public class UseType extends BaseActivity {
	FrameLayout emptyLayout;
	TextView emptyText;
	/** 1 once the server had no usages, so a tap on the empty panel does not reload */
	int emptyFlag;
	ListView typeList;

	/** The picked usage; both stay empty until a row is chosen */
	String usetype = "";
	String usetypeId = "";

	private View.OnClickListener emptyClickListener = new UseTypeReloadClickListener(this);
	private Response.Listener responseListener = new UseTypeLoadResponseListener(this);
	private Response.ErrorListener errorListener = new UseTypeLoadErrorListener(this);

	Handler handler = new UseTypeResultHandler(this);

	private View.OnClickListener backClickListener = new ClearUseTypeListener(this);
	private View.OnClickListener chooseClickListener = new ConfirmUseTypeListener(this);

	final void loadUsetypes() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest request = new FormPostRequest(ApiUrls.ytTypeUrl, responseListener, errorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	/** Swaps the list for the empty panel with the message */
	void showEmptyState(String message) {
		emptyLayout.setVisibility(View.VISIBLE);
		typeList.setVisibility(View.GONE);
		emptyText.setText(message);
	}

	final void returnResult(String selectedState) {
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("ckstate", selectedState);
		bundle.putString("usetypeid", usetypeId);
		bundle.putString("usetype", usetype);
		intent.putExtras(bundle);
		setResult(77, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.costnature);
		initViews();
	}

	@Override
	public void initViews() {
		super.initViews();
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		Button chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClickListener);
		typeList = (ListView) findViewById(R.id.listv_costnature);
		emptyLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		emptyText = (TextView) findViewById(R.id.txtv_nodataTitle);
		emptyLayout.setVisibility(View.GONE);
		emptyLayout.setOnClickListener(emptyClickListener);
		loadUsetypes();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns an empty ckstate, so the caller keeps its usage.
			returnResult("");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
