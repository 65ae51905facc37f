/*
 * Lets the user pick a cost nature fetched from the server and returns it to the caller. initViews
 * wires the back and choose buttons, finds the list and starts loadCostNatures, which posts userId
 * and token to ApiUrls.cbTypeUrl behind a loading indicator. The reply goes to responseListener or
 * errorListener. costNature and costNatureId hold the current pick, and finishWithResult returns
 * them with a state string under result code 76.
 */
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

public class CostNature extends BaseActivity{
	 FrameLayout noDataLayout;
	 TextView noDataText;
	 int viewState;
	 ListView costNatureList;
	private Button btnChoose;

	
	/**
	 * Both start empty, and finishWithResult returns whatever they hold, so backing out without a
	 * pick sends empty strings.
	 */
	String costNature = "";
	String costNatureId = "";
	private View.OnClickListener emptyClickListener=new CostNatureToggleClickListener(this);
	private Response.Listener responseListener = new CostNatureResponseListener(this);
	private Response.ErrorListener errorListener = new CostNatureErrorListener(this);

	
	Handler handler = new CostNatureSelectHandler(this);
	
	private View.OnClickListener backClickListener= new CostNatureSearchClickListener(this);
	private View.OnClickListener chooseClickListener=new CostNatureConfirmClickListener(this);
	
	//加载费用性质
	final void loadCostNatures(){
     	Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("token", this.token);
		
		// The indicator is shown before the request is queued. The request uses the shared retry
		// policy from DefaultApplication.
		this.showLoading(this.getResources().getString(R.string.loading_info), true);
		FormPostRequest costnatureReq = new FormPostRequest(ApiUrls.cbTypeUrl, this.responseListener,this.errorListener, params);
		costnatureReq.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(costnatureReq);
	}
	/**
	 * Replaces the list with the no-data panel and shows message there. noDataLayout and
	 * noDataText must already be assigned by initViews.
	 */
	void showEmptyMessage(String message)
    {
    	this.noDataLayout.setVisibility(View.VISIBLE);
    	this.costNatureList.setVisibility(View.GONE);
    	this.noDataText.setText(message);
    }	
	
	final void finishWithResult(String selectedState){

		// Reuses the launching intent and adds ckstate, costnatureid and costnature, all returned
		// under result code 76.
		Intent intent=getIntent();
		Bundle bundle=new Bundle();
		
		bundle.putString("ckstate", selectedState);
		bundle.putString("costnatureid", costNatureId);
		bundle.putString("costnature", this.costNature);
		
		intent.putExtras(bundle);
		
		setResult(76,intent);
		finish();
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.costnature);
		
		this.initViews();
	}
	@Override
	public void initViews()
	{
		super.initViews();		
		ImageButton imgbtn_mainback=(ImageButton)this.findViewById(R.id.imgbtn_mainback);
		imgbtn_mainback.setOnClickListener(backClickListener);
		
		btnChoose=(Button)this.findViewById(R.id.btn_Choose);
		btnChoose.setOnClickListener(chooseClickListener);
		costNatureList = (ListView)findViewById(R.id.listv_costnature);
		// The request starts before noDataLayout and noDataText are looked up. Both are assigned
		// later in this same call, which finishes before Volley can deliver a reply on the main
		// thread.
		this.loadCostNatures();
		
		//无数据
        noDataLayout = (FrameLayout) this.findViewById(R.id.frm_nodata);
        noDataText = (TextView) this.findViewById(R.id.txtv_nodataTitle);
        // The panel starts hidden, and a tap on it goes to emptyClickListener.
        noDataLayout.setVisibility(View.GONE);
        noDataLayout.setOnClickListener(emptyClickListener);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled=false;
		// Back returns result 76 with an empty ckstate.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finishWithResult("");
			handled=true;
		}
		else{
			handled=super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
