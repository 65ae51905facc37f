/*
 * Handles each LLReimburse list response. A successful one either merges its "data" rows into
 * reimburseArray and rebuilds the adapter, or, when empty, ends in a toast, a no-more-data footer
 * or a no-data view; a failed or unparsable one turns pull-to-load back on and shows a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;
import com.adapter.ReimburseAdapter2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReimburseDataListener implements Response.Listener<JSONObject> {

@Override
public void onResponse(JSONObject response) {
		handleReimburseData(response);
}

public void handleReimburseData(JSONObject dataObjcet) {
 Log.d("下属的报销数据", dataObjcet.toString());
 // The progress indicator is dismissed before parsing, so it also closes when the JSON is
 // malformed.
 reimburse.dismissProgress();
 try {
		  if(dataObjcet.getString("success").equals("true")){
				  JSONArray dateArray = dataObjcet.getJSONArray("data");
				  int lenghtCount = reimburse.listView.getCount();
				   if (dateArray.length() <= 0) {
					//给下载更多按钮设置不能按的状态，提示没有数据了
				    if (lenghtCount > 2) {
				     // On page 1 a filterType of 0 is first raised to 1, and pageNumber is then
				     // set to filterType; for example, filterType 0 leaves pageNumber at 1. Later
				     // pages switch pull-to-load off instead.
				     if (reimburse.pageNumber == 1) {
				    	  reimburse.showToast("无最新数据了", Toast.LENGTH_SHORT);
				    	  if(reimburse.filterType==0){
				    		  reimburse.filterType=1;
				    	  }
				     reimburse.pageNumber=reimburse.filterType;
				    } else {
				     reimburse.listView.setPullLoadEnable(false);
				     reimburse.showNoMoreData();
				    }
				   } else {
					   // With two or fewer list entries, an empty result shows the no-data view,
					   // and loadState 1 then stops ReimburseRetryClickListener from reloading.
					   reimburse.listView.setPullLoadEnable(true);
					   reimburse.showNoData(reimburse.getResources().getString(R.string.loading_nodata));
					   reimburse.loadState=1;
				   }
				  } else {
					  	// The adapter is rebuilt over the merged rows; setSelection then scrolls
					  	// to selectedIndex, which onLoadMore sets to the last entry before
					  	// loading.
					  	reimburse.listView.setAdapter(null);
					    reimburse.reimburseArray = JsonUtils.mergeArrays(reimburse.reimburseArray, dateArray);
					ReimburseAdapter2 adapter=new ReimburseAdapter2(reimburse, reimburse.reimburseArray);
						reimburse.listView.setAdapter(adapter);
				  //设置当前在哪一条
					  reimburse.listView.setSelection(reimburse.selectedIndex);
				  }
				
		  }else{
			  //查询失败
			  reimburse.listView.setPullLoadEnable(true);
			  reimburse.showToast(dataObjcet.getString("message"), Toast.LENGTH_LONG);
		  }
 } catch (JSONException e) {
 
  e.printStackTrace();
  reimburse.listView.setPullLoadEnable(true);
  reimburse.showToast("加载数据失败，请联系管理员", Toast.LENGTH_LONG);
 }
}

final LLReimburse reimburse;
ReimburseDataListener(LLReimburse p){
	 this.reimburse=p; 
}
}
