/*
 * Lists the user's saved report drafts, fetched by a form POST with the user id and token, with
 * pull-to-refresh and an empty-state panel. A draft that is later sent successfully from another
 * screen comes back through onActivityResult with request code 299, and the draft held in
 * pendingObjectId is then deleted on the server. Leaving by the back key always returns the last
 * send state to the caller through finishWithResult.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListViewListener;
import com.widget.XListView.XListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Draft_Center extends BaseActivity{
	int noDataFlag;
	FrameLayout noDataLayout;
	TextView noDataTitle;
	
	XListView listView;
	
	private OnClickListener emptyClickListener = new DraftToggleClickListener( this);
	
	/**
	 * Draft array from the last list response. It stays null until a load succeeds.
	 */
	JSONArray drafts = null;
	
	// 下拉刷新
	private XListViewListener listViewListener = new DraftPullListener( this);
	
	private OnItemClickListener itemClickListener = new DraftItemClickListener( this);
	private Listener<JSONObject> loadSuccessListener = new DraftListResponseListener( this);
	private ErrorListener loadErrorListener = new DraftListErrorListener( this);
	Handler handler = new DraftCenterHandler( this);
	
	/**
	 * Holds the last "SendState" value received, and finishWithResult passes it back to the
	 * caller.
	 */
	String sendState="";
	
	private OnClickListener backClickListener = new DraftRefreshClickListener( this);
	

	/**
	 *  获取草稿列表
	 */
	final void loadDrafts(){
		// No request is queued while DefaultApplication.checkNetwork() returns true.
		if ( !DefaultApplication.checkNetwork() ){
			// Clearing the adapter first removes the old rows while the new request is running.
			listView.setAdapter(null);
			
			Map map = new HashMap();
			map.put( "userId", userId);
			map.put( "token", token);
			
			showLoading( getResources().getString( R.string.loading_info ), true);
			FormPostRequest jsonRequest = new FormPostRequest( ApiUrls.draftListUrl,
					loadSuccessListener, loadErrorListener, map);
			jsonRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jsonRequest);
		}
	}	
	
	/**
	 * 提示无数据
	 * @param noDataContent 提示信息
	 */
	void showEmptyState(String noDataContent){
		// Shows the message panel in place of the list. The panel's click listener is set in
		// initViews.
		noDataLayout.setVisibility( View.VISIBLE);
		listView.setVisibility( View.GONE);
		noDataTitle.setText( noDataContent);
	}
	
	/**
	 * Maps a report type code to its label. For example 3 gives "月汇报", and 0, 7 or any other
	 * unlisted code falls back to "其他汇报".
	 */
	String draftTypeName(int type){
		String name = "其他汇报";
		switch(type){
			case 1: name = "日汇报"; break;
			case 2: name = "周汇报"; break;
			case 3: name = "月汇报"; break;
			case 4: name = "季度汇报"; break;
			case 5: name = "年汇报"; break;
			case 6: name = "临时汇报"; break;	
		}
		return name;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void initViews() {
		super.initViews();
		((ImageButton) findViewById(R.id.imgbtn_mainback))
						.setOnClickListener(backClickListener);
		listView = (XListView) findViewById( R.id.xlstv_draft);
		listView.setHintText( "重新加载数据", 1);
		listView.setPullLoadEnable( false);
		listView.setPullRefreshEnable( true);
		listView.setXListViewListener( listViewListener);
		listView.setOnItemClickListener( itemClickListener);
		noDataLayout = (FrameLayout) findViewById( R.id.frm_nodata );
		noDataTitle = (TextView) findViewById( R.id.txtv_nodataTitle );
		noDataLayout.setVisibility( View.GONE );
		noDataLayout.setOnClickListener( emptyClickListener );
	}
	
	private ErrorListener sendErrorListener = new DraftCenterErrorListener( this ),dealErrorListener = new DraftDeleteErrorListener( this );
	private Listener<JSONObject> sendSuccessListener = new DraftCenterJsonListener( this ),dealSuccessListener = new DraftCenterDeleteListener( this );
	
	/**
	 * 删除草稿
	 * @param objectId
	 */
	final void dealDraft(String objectId){
		if ( !DefaultApplication.checkNetwork() ){
			Map map = new HashMap();
			map.put( "userId", userId);
			// Type "1" is sent with every delete request made here.
			map.put( "type", "1" );
			map.put( "objectId", objectId);
			map.put( "token", token);
			
			showLoading( getResources().getString( R.string.dealing_info ), false);
			FormPostRequest jsonRequest = new FormPostRequest( ApiUrls.deleteDraftUrl,
					dealSuccessListener, dealErrorListener, map);
			jsonRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jsonRequest);
		}
	}
	
	/**
	 * 保存发送符
	 */
	final void finishWithResult() {
		// The launching intent is reused as the result intent, with "SendState" added to its
		// extras.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState );
		
		intent.putExtras( bundle );
		// Result code 299 matches the request code this class itself checks in onActivityResult.
		this.setResult( 299, intent);
		finish();
	}
	
	/**
	 * Id of the draft to delete once a send reports "sendOK". It stays empty until it is set from
	 * outside this class's shown methods.
	 */
	String pendingObjectId = "";
	/**
	 * 页面返回
	 */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data	) {
    	Log.i( "TaskActivity:","OK"	);
    	switch ( requestCode ){
    	case 299 :
    		// Expects the returned intent to carry extras with "SendState". Only the exact value
    		// "sendOK" triggers the delete.
    		sendState = data.getExtras().getString( "SendState" );
    		if ( sendState.equals( "sendOK" ) ){
    			dealDraft( pendingObjectId );
    		}
    	break;
    	}
    }	
    
    @Override
    protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.draft_center );
		// Views must be bound before loadDrafts, because loadDrafts clears the list's adapter.
		initViews();
		loadDrafts();
	}
    
    /**
	 * 手机返回按钮监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Every back press ends through finishWithResult, so the caller receives the send
			// state even when nothing was sent.
			finishWithResult();
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
}
