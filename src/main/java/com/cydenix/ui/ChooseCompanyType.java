package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.adapter.CmpTypeAdapter;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Industry picker. It returns "cmptype" and "TypeID" to the caller with result code 11, both empty
 * when nothing was chosen.
 */
public class ChooseCompanyType extends BaseActivity {

	private TextView confirmButton;//提交按钮
	XListView companyList;
	JSONArray companies;
	String companyType = "";
	String companyTypeId = "";
	//无数据
	FrameLayout noDataFrame;
	TextView noDataTitle;
	int emptyState = 0;
	
	//无数据
	private View.OnClickListener noDataClick = new ChooseCompanyTypeToggleClick(this);
	//下拉刷新
	private XListViewListener pullListener = new ChooseCompanyTypePullListener(this);
	//项目点击
	private AdapterView.OnItemClickListener itemClickListener = new ChooseCompanyTypeItemClick(this);

	private Response.Listener userInfoSuccess = new ChooseCompanyTypeListListener(
			this);
	private Response.ErrorListener userInfoError = new ChooseCompanyTypeListError(this);
	//消息
	private Handler refreshHandler = new ChooseCompanyTypeHandler(this);
	//选择行业
	private View.OnClickListener confirmClick = new ChooseCompanyTypeSubmitClick(this);
	//后退
	private View.OnClickListener backClick = new ChooseCompanyTypeSearchClick(this);
	
	final void loadCompanyTypes(){
		if (!DefaultApplication.checkNetwork()) {
			// The adapter is cleared before the request, so old rows disappear while reloading.
			companyList.setAdapter(null);
			Map params = new HashMap<String, String>();
			params.put("parentId","");
			// This request sends an empty token.
			params.put("token", "");		
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest stringRequest = new FormPostRequest(
						ApiUrls.industryDataUrl,
						userInfoSuccess, userInfoError,
						params);
			stringRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(stringRequest);
		}			
	}
	
	private void showNoData(String msg){
		noDataFrame.setVisibility(View.VISIBLE);
		companyList.setVisibility(View.GONE);
		noDataTitle.setText(msg);
	}
	
	static void showNoData(ChooseCompanyType owner, String msg){
		owner.showNoData(msg);
	}
	
	static void showCompanies(ChooseCompanyType owner, JSONArray list){
		owner.showCompanies(list);
	}
	
	private void showCompanies(JSONArray list){
		CmpTypeAdapter rosterAdapter = new CmpTypeAdapter(
				this, list, refreshHandler);
		companyList.setAdapter(rosterAdapter);			
	}
	
	final void returnSelection(String cmpType,String cmpTypeId){
		//返回过滤条件
		Intent iData = getIntent();
		Bundle bd = new Bundle();
		bd.putString("cmptype", cmpType);
		bd.putString("TypeID", cmpTypeId);
		iData.putExtras(bd);
		setResult(11, iData); 			
		finish();		
	}	
	
	@Override
	public void initViews(){
		super.initViews();
		
		ImageButton backImgBtn=(ImageButton)findViewById(R.id.imgbtn_mainback);
		backImgBtn.setOnClickListener(backClick);
		//提交按钮
		confirmButton=(TextView)findViewById(R.id.txtv_Choose);
		confirmButton.setOnClickListener(confirmClick);
		//列表
		companyList=(XListView)findViewById(R.id.listv_cmptype);
		companyList.setHintText("点击重新加载数据",1);		
		// Only pull-to-refresh is enabled; the list is loaded in one request.
		companyList.setPullLoadEnable(false);// 不让加载更多
		companyList.setPullRefreshEnable(true);
		companyList.setXListViewListener(pullListener);
        companyList.setOnItemClickListener(itemClickListener); 
		//无数据
		noDataFrame=(FrameLayout)findViewById(R.id.frm_nodata);
		noDataTitle=(TextView)findViewById(R.id.txtv_nodataTitle);
		noDataFrame.setVisibility(View.GONE);
		noDataFrame.setOnClickListener(noDataClick);		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
   //解析成功回来的数据    
    Log.i("onActivityResult", "OK");
       // A result from a child screen launched with request code 11 is passed straight up only
       // when both values are non-empty. Otherwise this screen stays open.
       if (requestCode==11)    
       {  
       	Bundle extras=data.getExtras();
       	String cmpType = extras.getString("cmptype");
       	String cmpTypeId = extras.getString("TypeID");
       	if (!cmpType.equals("")&&!cmpTypeId.equals(""))returnSelection(cmpType,cmpTypeId);
       }    
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosecompanytype);
		initViews();
		loadCompanyTypes();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean processed=false;
		if (keyCode == KeyEvent.KEYCODE_BACK)//返回监听
		{
			// Back returns empty type and id with code 11, meaning no selection.
			returnSelection("","");			
			processed=true;	  
		}
		else processed=super.onKeyDown(keyCode, event);

		return processed;
	}	

}
