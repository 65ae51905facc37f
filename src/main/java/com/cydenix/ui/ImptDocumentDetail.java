/*
 * Shows one document's details. onCreate reads the docId extra and binds the views with the detail
 * block and the attachment row hidden. It then posts userId, docId and token to the
 * document-detail endpoint. Success and failure go to listener objects built from this activity,
 * and a Handler built the same way is open to the package. Unlike the list screens, it extends
 * BaseActivity and stores no loadType.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ImptDocumentDetail extends BaseActivity {
	LinearLayout detailLayout;
	TextView nameText;
	TextView rageText;
	TextView createrText;
	TextView createDateText; 
	TextView noteText;
	RelativeLayout attachmentLayout;
	TextView attachmentCountText;
	/**
	 * Starts as null; nothing in this class assigns it.
	 */
	JSONArray attachments = null;
	/**
	 * Empty until onCreate copies the intent extra into it, which happens before loadDetail sends
	 * it.
	 */
	private String docId = "";
	
	private Listener responseListener = new ImptDocumentDetailResponseListener(this);

	private ErrorListener errorListener = new ImptDocumentDetailErrorListener(this);

	private View.OnClickListener backClickListener = new ImptDocumentDetailBackClickListener(this);

	private View.OnClickListener attachmentClickListener = new ImptDocumentDetailFileClickListener(this);


	Handler handler = new ImptDocumentDetailHandler(this);

	/**
	 * Builds and queues the request and returns at once; the reply reaches the listeners later.
	 */
	private void loadDetail() {
		boolean networkConnected = DefaultApplication.checkNetwork();
		if (networkConnected) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("docId", this.docId);
		params.put("token", this.token);
		
		showLoading(getResources().getString(R.string.loading_info), true);
		// 创建请求
		FormPostRequest request = new FormPostRequest(
				ApiUrls.mcDocGroupDetailUrl, responseListener, errorListener,
				params); // params为要传入的参数的Map
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	@Override
	public void initViews() {
		super.initViews();
		ImageButton backButton = (ImageButton)this.findViewById(R.id.imgbtn_mainback);
		// The back button is looked up locally and not kept as a field.
		backButton.setOnClickListener(this.backClickListener);

		this.detailLayout = (LinearLayout)this.findViewById(R.id.ll_detail);
		this.detailLayout.setVisibility(View.GONE);
		
		this.nameText = (TextView)this.findViewById(R.id.txtv_name);
		this.rageText = (TextView)this.findViewById(R.id.txtv_rage);
		this.createrText = (TextView)this.findViewById(R.id.txtv_creater);
		this.createDateText = (TextView)this.findViewById(R.id.txtv_createdate);
		this.noteText = (TextView)this.findViewById(R.id.txtv_note);
		this.attachmentLayout = (RelativeLayout)this.findViewById(R.id.rltv_fujian);
		// The attachment row starts hidden but already has its listener, so it responds only once
		// something makes it visible.
		this.attachmentLayout.setVisibility(View.GONE);		
		this.attachmentCountText = (TextView)this.findViewById(R.id.txtv_fujiannums);

		this.attachmentLayout.setOnClickListener(this.attachmentClickListener);
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.imptdocumentdetail);
		// The intent must carry extras, because getExtras() returns null when there are none.
		this.docId = this.getIntent().getExtras().getString("docId");
		// initViews runs before loadDetail, so the views and listeners exist before any reply can
		// arrive.
		this.initViews();
		this.loadDetail();
	}
}
