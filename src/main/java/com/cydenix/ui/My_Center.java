/*
 * Shows the signed-in user's personal center: draft and news badges, a profile completeness
 * percentage, the login phone, and rows that open related screens through listener objects built
 * around this activity. onCreate wires the views and shows the counts passed in the starting
 * intent. It then posts a profile request whose listeners work with userInfo, and loadCounts posts
 * a second request for fresh draft and news numbers. Results from child screens trigger reloads,
 * and leaving by Back returns result code 399 with a SendState extra recording whether a child
 * reported "sendOK".
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.model.UserInfo;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Center extends BaseActivity {
	/**
	 * Badge counts, seeded from the "draft" and "news" extras in initViews and redrawn by
	 * updateCountViews; a count of zero or below hides its badge.
	 */
	int draftCount=0;
	int newsCount=0;
	/**
	 * Not assigned in this class; it must be set before updateCompleteness runs, because that
	 * method dereferences it.
	 */
	UserInfo userInfo=null;
	private RelativeLayout companyLayout;
	private RelativeLayout myInfoLayout;;
	private RelativeLayout myDataLayout;
	private RelativeLayout loginAccountLayout;
	private RelativeLayout changePwdLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout draftLayout;
	private Button logoutButton;
	private TextView draftCountText;
	private TextView newsCountText;
	private TextView completenessText;
	private TextView phoneText;

	// The stored login's phone, and its company-wide power (the login's "isLookAll")
	String loginPhone = DefaultApplication.readString("User_Info", "phone");
	String companySetFlag = DefaultApplication.readString("User_Power", "isLookAll");
	
	/**
	 * Stays empty until onActivityResult sees "sendOK" for request 299; finishWithResult hands it
	 * back to the caller.
	 */
	private String sendState="";
	
	private View.OnClickListener draftClickListener=new MyCenterDraftClickListener(this);
	private View.OnClickListener newsClickListener=new MyCenterNewsClickListener( this);
	
	private Response.Listener countsDataListener =new MyCenterCountsDataListener(this);
	private Response.ErrorListener countsErrorListener=new MyCenterCountsErrorListener(this);
	
	private View.OnClickListener infoClickListener=new MyCenterInfoClickListener(this);
	private Response.Listener profileDataListener =new MyCenterProfileDataListener(this);
	private Response.ErrorListener profileErrorListener=new MyCenterProfileErrorListener(this);
	
	private View.OnClickListener noopClickListener=new MyCenterNoopClickListener(this);
	private View.OnClickListener passwordClickListener=new MyCenterPasswordClickListener(this);
	private View.OnClickListener settingClickListener=new MyCenterSettingClickListener(this);
	private View.OnClickListener companyClickListener=new MyCenterCompanyClickListener(this);
	private View.OnClickListener logoutClickListener=new MyCenterLogoutClickListener(this);
	private View.OnClickListener refreshClickListener=new MyCenterRefreshClickListener(this);
	ImageView headImage;
	TextView mydataText;
	
	/**
	 * Returns the field as a string, or "" when the field is absent or cannot be read, so callers
	 * never have to handle JSONException.
	 */
	private String getJsonString(JSONObject jsonobject,String fname){
		String newss="";
		try {
			newss=jsonobject.getString(fname); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newss;
	}

	// Lets the listener classes reach the private getJsonString
	static String getJsonString(My_Center center, JSONObject jsonobject, String fname) {
		return center.getJsonString(jsonobject, fname);
	}
	
	/**
	 * Each badge is hidden at a count of zero or less and otherwise shows the number. For example,
	 * draftCount 3 shows "3" while newsCount 0 hides the news badge.
	 */
	final void updateCountViews(){
		if(draftCount<=0)
			draftCountText.setVisibility(View.GONE);
		else
		{
			draftCountText.setVisibility(View.VISIBLE);
			draftCountText.setText(String.valueOf(draftCount));
		}
		
		if(newsCount<=0)
			newsCountText.setVisibility(View.GONE);
		else
		{
			newsCountText.setVisibility(View.VISIBLE);
			newsCountText.setText(String.valueOf(newsCount));
		}
			
	}
	
	/**
	 * Posts userId and token, both inherited from BaseActivity, to the user-data URL. The reply
	 * goes to profileDataListener or profileErrorListener, not back to this method.
	 */
	private void loadUserData(){
		Map<String,String> textParams = new HashMap<String,String>();
		textParams.put("userId", userId);
		textParams.put("token", token);
		FormPostRequest mTokenRequest = new FormPostRequest(ApiUrls.userDataUrl, profileDataListener, profileErrorListener, textParams);
		mTokenRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(mTokenRequest);
	}
	
	/**
	 * Counts how many of nine profile fields are non-empty and shows the share as a whole
	 * percentage using integer division. For example, 5 filled fields give 5*100/9 = 55, shown as
	 * "(完善度55%)", and all 9 give 100.
	 */
	final void updateCompleteness(){
		int compleCount=0;
		if(!userInfo.getBirth().equals(""))
			compleCount++;
		
		if(!userInfo.getDeptName().equals(""))
			compleCount++;
		
		if(!userInfo.getEmail().equals(""))
			compleCount++;
		
		if(!userInfo.getName().equals(""))
			compleCount++;
		if(!userInfo.getPhone().equals(""))
			compleCount++;
		
		if(!userInfo.getPhoto().equals(""))
			compleCount++;
		
		if(!userInfo.getSex().equals(""))
			compleCount++;
		
		if(!userInfo.getStation().equals(""))
			compleCount++;

		if(!userInfo.getUpuserName().equals(""))
			compleCount++;
		
		int comprst=compleCount*100/9;
		completenessText.setText("(完善度"+String.valueOf(comprst)+"%)");
	}
	
	/**
	 * Reuses the starting intent to carry SendState back under result code 399, then closes the
	 * activity.
	 */
	final void finishWithResult(){
		Intent intent = getIntent();
		Bundle bundle=new Bundle(); 
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(399,intent);
		finish();
	}
	
	/**
	 * Sends the count request only when DefaultApplication.checkNetwork() returns false; otherwise
	 * nothing is sent and the badges keep their current values.
	 */
	protected void loadCounts(){
		if(!DefaultApplication.checkNetwork()){
			Map<String,String> textParams = new HashMap<String,String>();
			textParams.put("userId", userId);
			textParams.put("token", token);
			FormPostRequest mTokenRequest = new FormPostRequest(ApiUrls.draftAndNewsNumberUrl, countsDataListener, countsErrorListener, textParams);
			mTokenRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(mTokenRequest);
		}
		
	}

	@Override
	public void initViews() {
		super.initViews();
		// Bundle.getInt yields 0 for a missing key, so absent counts leave both badges hidden.
		Bundle bundle = getIntent().getExtras();
		draftCount=bundle.getInt("draft");
		newsCount=bundle.getInt("news");
		ImageButton btnrefresh=(ImageButton)this.findViewById(R.id.imgbtn_mainback);
		btnrefresh.setOnClickListener(refreshClickListener);
		mydataText=(TextView)	this.findViewById(R.id.txtv_mydata);		
		headImage=(ImageView)this.findViewById(R.id.imgv_head);
		phoneText=(TextView)this.findViewById(R.id.txtv_loginphone);
		phoneText.setText(loginPhone);
		draftCountText=(TextView)this.findViewById(R.id.txtv_mydraftnums);
		newsCountText=(TextView)this.findViewById(R.id.txtv_myinfonums);
		
		draftLayout=(RelativeLayout)findViewById(R.id.rll_mydraft);
		draftLayout.setOnClickListener(draftClickListener);
		myInfoLayout=(RelativeLayout)findViewById(R.id.rll_myinfo);
		myInfoLayout.setOnClickListener(newsClickListener);
		
		myDataLayout=(RelativeLayout)findViewById(R.id.rll_mydata);
		myDataLayout.setOnClickListener(infoClickListener);
		loginAccountLayout=(RelativeLayout)findViewById(R.id.rll_loginacount);
		loginAccountLayout.setOnClickListener(noopClickListener);
		changePwdLayout=(RelativeLayout)findViewById(R.id.rll_changepwd);
		changePwdLayout.setOnClickListener(passwordClickListener);
		settingLayout=(RelativeLayout)findViewById(R.id.rll_myset);
		settingLayout.setOnClickListener(settingClickListener);
		
		// The company row and its two dividers stay visible only when the stored flag is exactly
		// "1"; comparing from the literal side also treats a null flag as not "1".
		companyLayout=(RelativeLayout)findViewById(R.id.rll_companyset);
		if(!"1".equals(companySetFlag)){
			companyLayout.setVisibility(View.GONE);
			this.findViewById(R.id.txtv_companyset_divider_top).setVisibility(View.GONE);
			this.findViewById(R.id.txtv_companyset_divider_bottom).setVisibility(View.GONE);
			
		}
		companyLayout.setOnClickListener(companyClickListener);
		logoutButton=(Button)findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(logoutClickListener);
		completenessText=(TextView) findViewById(R.id.txtv_finishpfc);
		// Starts blank until updateCompleteness fills it.
		completenessText.setText("");
		
		loadCounts();
		
	}

	/* 接收startActivityForResult返回的结果
	 * @param reqCode 请求码（即调用startActivityForResult()传递过去的值）
	 * @param resCode 结果码（结果码用于标识返回数据来自哪个新Activity）
	 * */
	@Override
	public void onActivityResult(int reqCode,int resCode,Intent data){
		Log.i("TaskActivity:", "OK");
		// Request 299 reports a send. On "sendOK" the state is remembered for finishWithResult and
		// the badge counts are fetched again.
		if(reqCode==299){
			 Bundle md = data.getExtras();
			 if(md.getString("SendState").equals("sendOK")){
				 sendState="sendOK";
				 loadCounts();
			 }
		}
			
		// Request 288 reloads the profile when the child reports "sendOK".
		if(reqCode==288){
			Bundle md = data.getExtras();
			 if(md.getString("SendState").equals("sendOK"))
				 loadUserData();
		}
			
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views, and initViews must read the
		// extras and bind the badge text views before updateCountViews uses them.
		this.setContentView(R.layout.my_center);
		initViews();
		updateCountViews();
		loadUserData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes Back, so the default key handling does not also run after
			// finishWithResult.
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
