/*
 * Runs the mail home screen: initViews starts the banner flow and posts the mail-server list
 * request, then onCreate calls AppDataDao.clearEmailAllPerson and posts a user-name request.
 * Responses go to listener and handler objects built with this activity. groupMailServers and
 * groupInnerMail swap the server and account arrays for reordered copies. onActivityResult reloads
 * the server list when a child screen reports a change.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.BannerAdapter;
import com.android.volley.Response;
import com.component.QCListView;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net.MailUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.viewflow.CircleFlowIndicator;
import com.widget.viewflow.ViewFlow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainEmail extends BaseActivity {
	/**
	 * Mail accounts; the send button does nothing while this is null or empty, and groupInnerMail
	 * reorders it.
	 */
	JSONArray accountArray;

	private ImageButton sendNewEmailButton;
	
	private ViewFlow viewFlow;
	
	QCListView mailboxListView,accountsListView;
	
	private TextView addAccountText;
	
	LinearLayout dataLayout;
	
	
	/**
	 * Server entries keyed by mailServerId; groupMailServers replaces it with a reordered copy.
	 */
	JSONArray mailServers;
	String mailServerId = "";
	String emailAddress = "";
	
	String typeFilter = "";
    String typeFilterSecond = "";
	
	
	private Response.Listener namesLoadListener = new DeptUserListener(this);

	
	private Response.ErrorListener namesLoadErrorListener = new MainEmailNoopErrorListener(this);

	
	private Response.Listener mailListLoadListener = new MainEmailDataListener(this);
 	
	
	private Response.ErrorListener mailListLoadErrorListener = new MainEmailErrorListener(this);

	
	Handler receiveHandler = new ReceiveEmailHandler(this);
	
	Handler accountHandler = new AccountEmailHandler(this);
	
	 

	/**
	 * Opens the add-account screen under request code 11; onActivityResult reloads the list when
	 * it returns an addState of "true".
	 */
	private View.OnClickListener addAccountClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			Intent intent = new Intent(MainEmail.this,AddEmailType.class);
 			startActivityForResult(intent, 11);
 			
 			MainEmail.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
 		}
 		
 	};

	
	private View.OnClickListener closeClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
			MainEmail.this.finish();
 		}
 		
 	};
 	
 	
 	private View.OnClickListener sendClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			
 			if(accountArray == null || accountArray.length() == 0){
 				return;
 			}
 			
 			// SendEmailClick opens SendEmail with the extras it reads, under request code 22.
 			new SendEmailClick(MainEmail.this).onClick(v);
 			
 			MainEmail.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
 			
 		}
 		
 	};
 	
 	
 	
 	/**
	 * 获取现有用户列表
	 */
	private void loadUserNames(){
		
		 // When checkNetwork() returns true nothing is sent. Unlike loadMailList, this request
		 // shows no loading dialog; it asks for users with an empty userName.
		 if(DefaultApplication.checkNetwork()){
			 
			 return ;
		} 	 		 	
 		
 		Map<String, String> map = new HashMap<String, String>();
			
		 map.put("userId", userId);
		 map.put("userName", "");
		 map.put("token", token);
		 
		 FormPostRequest request = new FormPostRequest(ApiUrls.userFromNameUrl, namesLoadListener, namesLoadErrorListener, map);
		// 设置请求的重试策略
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		// 请求加入到请求队列
		requestQueue.add(request);
		  
	}
	
	

	 		
		//邮件服务器列表        		
	private void loadMailList(){
				
	 		 // Same early return as loadUserNames.
	 		 if(DefaultApplication.checkNetwork()){
	 			 
	 			 return ;
			} 	 		 	
	 		
	 		Map<String, String> map = new HashMap<String, String>();
 			
 			 map.put("userId", userId);
 			 map.put("token", token);
 			 
 			 showLoading(getResources().getString(R.string.loading_info), false);
			 
			 // Results go to mailListLoadListener, and failures after the retry policy to
			 // mailListLoadErrorListener.
			 FormPostRequest request = new FormPostRequest(MailUrls.serverFindMailListUrl, mailListLoadListener, mailListLoadErrorListener, map);
			// 设置请求的重试策略
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			// 请求加入到请求队列
			requestQueue.add(request);
			  
		}
	 	

	
		/**
		 * 邮件类型 内外顺序组装
		 */
		final void groupMailServers(){
			// Rebuilds mailServers in three full passes: entries whose mailServerId is "all", then
			// "inner", then every other id, each group keeping its original order. For example,
			// [x, inner, all, y] becomes [all, inner, x, y]. The field is replaced only after all
			// passes succeed, so a JSONException from a missing mailServerId leaves the old array
			// untouched.
			JSONArray newData = new JSONArray();
		
		  	try { 	  		
		
	  		//ALL     	
    		for(int i=0;i<mailServers.length();i++){
				JSONObject mailServer = mailServers.getJSONObject(i);
			    // This local mailServerId hides the field of the same name, which the method never
			    // changes.
			    String mailServerId = mailServer.getString("mailServerId");
			    
			    if(mailServerId.equals("all")){
			    	newData.put(mailServer);
			    }
			}
    		
    		// INNER  
    		for(int i=0;i<mailServers.length();i++){
				JSONObject mailServer = mailServers.getJSONObject(i);
				String mailServerId = mailServer.getString("mailServerId");
			    if(mailServerId.equals("inner")){
			    	newData.put(mailServer);
			    }
			}
           
    		for(int i=0;i<mailServers.length();i++){
				JSONObject mailServer = mailServers.getJSONObject(i);
				String mailServerId = mailServer.getString("mailServerId");
				if(!mailServerId.equals("inner") && !mailServerId.equals("all")){
					newData.put(mailServer);
				}
    		}
    		
    		mailServers = newData;
		  	
			Log.d("组装后的数据", mailServers.toString());	
		
			
  	
		  	} catch (JSONException e) {
  			e.printStackTrace();
		  	}

			
		}
	
		/**
		 * INNER 账户排在最前,其余在后
		 */
		final void groupInnerMail(){
			// Same idea for accountArray with two passes: "inner" accounts first, then all others.
			// For example, [x, inner, y] becomes [inner, x, y]. On a JSONException the old order
			// is kept.
			JSONArray newData = new JSONArray();
			
		  	try { 	  		
		
	  		
    		for(int i=0;i<accountArray.length();i++){
				JSONObject mailServer = accountArray.getJSONObject(i);
			    String mailServerId = mailServer.getString("mailServerId");
			    
			    if(mailServerId.equals("inner")){
			    	newData.put(mailServer);
			    }
			}
           
    		for(int i=0;i<accountArray.length();i++){
				JSONObject mailServer = accountArray.getJSONObject(i);
				String mailServerId = mailServer.getString("mailServerId");
			    if(!mailServerId.equals("inner")){
			    	newData.put(mailServer);
			    }
    		}
    		
    		accountArray = newData;

  	
		  	} catch (JSONException e) {
  			e.printStackTrace();
		  	}
			
		}
		
		/**
		 * Sets up the banner flow with its indicator and starts automatic paging; initViews calls
		 * it once, before the first load.
		 */
		private void initViewFlow(){
			
			viewFlow.setAdapter(new BannerAdapter(this));
			viewFlow.setmSideBuffer(2); 
			CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.main_viewFlowIndicator);
			viewFlow.setFlowIndicator(indic);
			viewFlow.setTimeSpan(3000L);
			viewFlow.setSelection(3*1000); // 设置初始位置
			viewFlow.startAutoFlowTimer(); // 开始自动翻页
			
		}
	
	/**
	 * Binds the buttons and lists, hides the data layout and sends the mail-server request last,
	 * once all views are bound.
	 */
	@Override
	public void initViews() {
		super.initViews();

		ImageButton closeButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		closeButton.setOnClickListener(closeClick); 
		sendNewEmailButton = (ImageButton) findViewById(R.id.imgbtn_sendNewEmail);
		sendNewEmailButton.setOnClickListener(sendClick); 
		
		mailboxListView = (QCListView) findViewById(R.id.listv_mailboxdata);
		accountsListView = (QCListView) findViewById(R.id.listv_acountsdata);
		addAccountText = (TextView) findViewById(R.id.txtv_addnewacounts);
		addAccountText.setOnClickListener(addAccountClick); 
		
		viewFlow = (ViewFlow) findViewById(R.id.main_viewFlow);
		initViewFlow();		
		
		dataLayout = (LinearLayout) findViewById(R.id.ll_maindata);
		// Hidden at start; nothing in this class shows it again.
		dataLayout.setVisibility(View.GONE);
		
		 loadMailList();
	}
	
	
	/**
	 * Reloads the mail-server list after a child screen returns: request 11 when addState is
	 * "true", 13 always, 22 when SendState is "sendOK", and 60 when dealState is "OK". resultCode
	 * is not read, and codes 11, 22 and 60 expect an intent carrying that extra.
	 */
	@Override
	protected  void onActivityResult( int requestCode , int resultCode , Intent intent ){
		Bundle extras = null;
		
		Log.i("onActivityResult", "OK");
		
		switch( requestCode ){
			
			case 11: {

				extras = intent.getExtras();
				
				String state = extras.getString("addState");
				
				if(state.equals("true")){
					 loadMailList();
				}
				
				break;
			}
				
			case 13://接收邮件  重新 加载
				 loadMailList();				
				 break;
				 
				 
			case 22: {

				extras = intent.getExtras();
				
				String state = extras.getString("SendState");
				
				if(state.equals("sendOK")){
					 loadMailList();
				}
				
				break;	
			}
				
			case 60: {

				extras = intent.getExtras();
				
				String state = extras.getString("dealState");
				
				if(state.equals("OK")){
					 loadMailList();
				}
				
				break;
			}
				
			default:
				
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainemail);
		
		initViews();	
		
		// Runs after initViews has queued the mail-list request; Volley delivers responses on the
		// main thread, so no response can run before this clear.
		AppDataDao.clearEmailAllPerson();
		
		// The user-name request goes out after the clear.
		loadUserNames();
		
	}

}
