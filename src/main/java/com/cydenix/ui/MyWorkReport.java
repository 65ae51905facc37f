/*
 * Shows the user's own work reports in a paged XListView and opens a tapped one in WorkReport.
 * requestWorkReports posts the current page to ApiUrls.userReportUrl. responseListener appends
 * each page to reportArray, advances page and rebuilds the adapter, while errorListener drops all
 * rows and shows a tap-to-retry panel. Pull-to-refresh restarts from page 1, and load-more records
 * how many rows are held so that the reply can tell whether more remain.
 */
package com.cydenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的述职列表
 */
public class MyWorkReport extends BaseActivity{
	int page;
	JSONArray reportArray;
	XListView listView;
	/**
	 * totalCount is the server's total from the last reply; loadedCount is how many rows were held
	 * when the current request was made.
	 */
	int totalCount=0;
	int loadedCount=0;
	/** 1 after an empty first page: the load-more tap then does not reload */
	int noMoreData=0;
	/** The page page falls back to when page 1 brings nothing new */
	int loadCount=0;
	FrameLayout noDataLayout;
	TextView noDataText;
	View footerView;
	private OnClickListener clickListener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			requestWorkReports();
			
		}
	};
	private XListViewListener refreshListener=new XListViewListener() {
		
		@Override
		public void onRefresh() {
			// stopLoading runs right after the request is queued, so the pull indicator closes
			// before the reply arrives.
			loadedCount=0;
			page=1;
			reportArray=null;
			listView.setAdapter(null);
			listView.setPullLoadEnable(true);
			requestWorkReports();
			stopLoading(listView);
		}
		
		@Override
		public void onLoadMore() {
			// With no page held yet (e.g. after an offline refresh), nothing counts as loaded.
			loadedCount=reportArray==null?0:reportArray.length();
			requestWorkReports();
			stopLoading(listView);
		}
	};
	private OnItemClickListener itemClickListener=new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Intent intent=new Intent(MyWorkReport.this,WorkReport.class);
			// Positions run one ahead of array indexes. The row's id is passed on as the taskId, and
			// the result is requested with code 301.
			intent.putExtra("taskId", reportArray.optJSONObject(arg2-1).optString("id"));
			intent.putExtra("OpenType", 1);
			startActivityForResult(intent, 301);
			
		}
	};
	void showNoData(String thetitle){
		
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataText.setText(thetitle);
		
	}
	private Response.Listener<JSONObject> responseListener	=new Response.Listener<JSONObject>() {
		
		@Override
		public void onResponse(JSONObject response) {
			dismissProgress();
			String errorMsg=null;
			try {
				JSONObject jsonObject=new JSONObject(response.toString());
				 // A reply with rState false, or one without a code, changes nothing on screen.
				 if(jsonObject.optBoolean("rState")){
					if(jsonObject.has("code")){
						int code=jsonObject.optInt("code");
						switch(code){						
						case 100:
							totalCount=jsonObject.optInt("totalCount");
							// A page is taken only while loadedCount is below totalCount. E.g.
							// totalCount 12 with 10 rows held adds the reply and moves page from 2
							// to 3, while 12 rows held ignores the reply. The adapter is recreated
							// over the whole array each time.
							if(totalCount>0&&loadedCount<totalCount){
							//加载更多						
								page+=1;
								// The first page's array is used as returned; later pages are
								// copied in row by row.
								if(reportArray==null){
									reportArray=jsonObject.optJSONArray("Data");
								}else{
									JSONArray rReportArray=jsonObject.optJSONArray("Data");
									for(int i=0;i<rReportArray.length();i++){
										reportArray.put(rReportArray.optJSONObject(i));
									}
								}
								listView.setVisibility(View.VISIBLE);
								noDataLayout.setVisibility(View.GONE);	
								showCustomToast(MyWorkReport.this, "共有"+totalCount+"条述职数据，已加载"+reportArray.length()+"条", true);
								listView.setAdapter(new XListviewBaseAdapter() {
									@Override
									public View getView(int arg0, View arg1, ViewGroup arg2) {
										ReportHolder holder;
										if(arg1==null){
											arg1=LayoutInflater.from(MyWorkReport.this).inflate(R.layout.myworkreport_group_row, null);
											holder=new ReportHolder(arg1);
											arg1.setTag(holder);
										}else{
											holder=(ReportHolder) arg1.getTag();
										}
										holder.setHolder(reportArray.optJSONObject(arg0));
										return arg1;
									}
									@Override
									public long getItemId(int position) {
										return position;
									}
									@Override
									public Object getItem(int position) {
										return reportArray.optJSONObject(position);
									}
									@Override
									public int getCount() {
										return reportArray.length();
									}
								});
								
								
								
							}else if(totalCount==0){
								noDataText.setText("抱歉，没有述职");
								listView.setVisibility(View.GONE);
								noDataLayout.setVisibility(View.VISIBLE);
							}
							break;
						
						default:
							
							errorMsg=jsonObject.optString("message");
							// A blank message falls back to a fixed text, so the panel never shows
							// empty.
							if(errorMsg.equals("")){
								errorMsg="服务器异常see error";
							}
							showNoData(errorMsg);
							break;
						}
					}
				}
			} catch (JSONException e) {
				// A malformed reply is reported through sendBroadcastMessage with the parser's
				// message.
				sendBroadcastMessage(e.getMessage());
				//JSONArray转换错误，用户无法执行业务,反馈服务器
				e.printStackTrace();
			}		
		}	
	};
	private Response.ErrorListener errorListener =new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
				dismissProgress();
				showNoData("网络异常，点击重试");
				// A failed request drops the loaded rows and sets page back to 1.
				loadedCount=0;
				page=1;
				reportArray=null;
				listView.setAdapter(null);
		}
	};
	final void requestWorkReports(){
		hideSoftInput(listView);
		// Sending happens only when DefaultApplication.checkNetwork() returns false. subUserId is
		// set to the same userId.
		if(!DefaultApplication.checkNetwork()){
			Map<String, String> map=new HashMap<String, String>();
			map.put("userId", userId);
			map.put("currentPage",String.valueOf(page));
			map.put("subUserId", userId);
			map.put("token", token);
			showLoading(getResources().getString(R.string.loading_info),true);
			FormPostRequest req=new FormPostRequest(ApiUrls.userReportUrl,responseListener,errorListener,map);
			req.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(req);
			}
	 }
	/**
	 * A toast on the given screen, long when longTime is set.
	 */
	void showCustomToast(Context context, String message, boolean longTime){
		Toast.makeText(context, message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	final void sendBroadcastMessage(String message){
		// Sends the text as the qcmsg extra of an app-wide broadcast with a fixed action, so any
		// receiver registered for that action gets it.
		Intent intent=new Intent();
		intent.setAction("cn.qcreport.action.broadcast");
		intent.putExtra("qcmsg", message);
		sendBroadcast(intent);
	}
	@Override
	public void initViews() {
		super.initViews();
		// page starts at 1 here and goes back to 1 on a refresh or a failed request.
		page=1;
		listView=(XListView) findViewById(R.id.listv_workreport);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
		//NoData View
		noDataLayout=(FrameLayout) findViewById(R.id.frm_nodata);
		noDataText=(TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(clickListener);
		
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myworkreport);
		// Views must be bound before the first request, because its reply and error paths use
		// listView and the no-data panel.
		initViews();
		requestWorkReports();
	
	}

}
