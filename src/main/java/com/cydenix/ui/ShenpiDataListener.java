/*
 * Handles each ImptShenpi list response. On success it reads data.datas and either merges the rows
 * into shenpiArray behind an adapter chosen by queryType, or, when the page is empty, reports no
 * data according to currentPage and switches pull-to-load off; failures and parse errors end in a
 * toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;
import com.adapter.ProcessDetailAdapter;
import com.adapter.ReimburseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

///**************************处理后台数据的监听***************************/
class ShenpiDataListener implements Response.Listener<JSONObject> {

@Override
public void onResponse(JSONObject response) {
		  handleShenpiData(response);
}

public void handleShenpiData(JSONObject dataObjcet) {
  Log.d("管控审批数据", dataObjcet.toString());
 // The progress indicator is dismissed before parsing, so a malformed body still closes it.
 shenpi.dismissProgress();
 try {
		  // 取出status，判断是否查询成功
		  if(dataObjcet.getString("success").equals("true")){

				  JSONObject dataJSON = dataObjcet.getJSONObject("data");
				  JSONArray dataArray = dataJSON.getJSONArray("datas");
				  if(dataArray.length()<=0){
					  // When currentPage is 0, noDataFlag is set to 1 and the no-data message is
					  // shown. Page 1 does the same only when shenpiArray exists but is empty, and
					  // any other page only shows a toast.
					  if(shenpi.currentPage==0){
						  shenpi.noDataFlag=1;
						  shenpi.showMessage(shenpi.getResources().getString(R.string.loading_nodata));
					  }else if(shenpi.currentPage==1&&shenpi.shenpiArray!=null 
							  &&shenpi.shenpiArray.length()==0){
						  shenpi.noDataFlag=1;
						  shenpi.showMessage(shenpi.getResources().getString(R.string.loading_nodata));
						  shenpi.showToast("没有更多数据了", Toast.LENGTH_SHORT);
					  }else{
						  shenpi.showToast("没有更多数据了", Toast.LENGTH_SHORT);
					  }
					  shenpi.reportList.setPullLoadEnable(false);
				  }else{	  
					  shenpi.shenpiArray = JsonUtils.mergeArrays(shenpi.shenpiArray, dataArray);
					  ProcessDetailAdapter detailAdapter;
					  // queryType 0, set by ShenpiPendingTabListener, builds a
					  // ProcessDetailAdapter; any other value, such as the 1 set by
					  // ShenpiDoneTabListener, builds a ReimburseAdapter over the same merged
					  // rows.
					  if(shenpi.queryType==0){
					   //标单查询
					  detailAdapter=new ProcessDetailAdapter(shenpi, shenpi.shenpiArray,0);
					  shenpi.reportList.setAdapter(detailAdapter);
					  }else{
					   //金额查询
						  ReimburseAdapter adapter=new ReimburseAdapter(shenpi, shenpi.shenpiArray);
						  shenpi.reportList.setAdapter(adapter);
					  }
				  }
		  }else{
			  //查询失败
			  shenpi.showToast(dataObjcet.getString("message"), Toast.LENGTH_SHORT);
		  }
  } catch (JSONException e) {

	  Log.d("重点管控数据填充有误", e.getMessage());
	  e.printStackTrace();
	  shenpi.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
  }

}

final ImptShenpi shenpi;
ShenpiDataListener(ImptShenpi shenpi) {
	this.shenpi=shenpi;
}
}
