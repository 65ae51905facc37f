/*
 * Collects free-text feedback and posts it, together with the user id and token, to the feedback
 * URL through the shared request queue. The send button's listener calls submitFeedback with the
 * text, and two response listeners handle the server reply.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedBack extends BaseActivity{
	
	Button sendButton;
	EditText feedbackEdit;
	
	private OnClickListener backClickListener = new FeedBackFinishListener( this);
	
	private OnClickListener sendClickListener = new FeedBackSubmitClickListener( this);
	

	/**
	 * 	提交建议
	 * @param feedback 建议内容
	 */
	void submitFeedback(String feedback){
		// Nothing is posted while checkNetwork returns true, and in that case no loading indicator
		// is shown either.
		if ( !DefaultApplication.checkNetwork() ){
			Map map = new HashMap();
			map.put( "userId", userId);
			map.put( "content", feedback);
			map.put( "token", token);
			
			showLoading( getResources().getString( R.string.dealing_info ), true);
			FormPostRequest jsonRequest = new FormPostRequest( ApiUrls.saveBusSoftopinionUrl,
					submitSuccessListener, submitErrorListener, map);
			jsonRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jsonRequest);
		}
	}
	
	/**
	 * Though declared after submitFeedback, these fields are set when the object is built, so they
	 * already exist when the request is created.
	 */
	private Listener<JSONObject> submitSuccessListener = new FeedBackResponseListener( this);
	private ErrorListener submitErrorListener = new FeedBackErrorListener( this);
	
	

	

	@Override
	public void initViews() {
		super.initViews();
		((ImageButton) findViewById( R.id.imgbtn_mainback)).setOnClickListener(backClickListener);
		sendButton = (Button) findViewById( R.id.btn_send);
		sendButton.setOnClickListener( sendClickListener );
		// The send listener reads the text to submit from this field.
		feedbackEdit = (EditText) findViewById( R.id.edtv_feedback );
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.feedback );
		initViews();
	}
}
