/*
 * Handles each ImptTask response. On success it binds the header and counts, then either merges
 * planDatas.datas into workloadArray behind a new TaskAdapter or, for an empty page, reports no
 * data according to pageIndex; failures and parse errors show a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;
import com.adapter.TaskAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***********************设置流程头部内容回调方法*******************************/ 
class TaskDataListener implements Response.Listener<JSONObject> {
  @Override
  public void onResponse(JSONObject response) {
		handleTaskData(response);
      }
    
     public void handleTaskData(JSONObject dataObjcet) {
	  Log.e("ImptTask", dataObjcet.toString());
	  task.dismissProgress();
	  try {
			  // 取出status，判断是否查询成功
			  if(dataObjcet.getString("success").equals("true")){
					  JSONObject dataJSON = dataObjcet.getJSONObject("data");
					  JSONObject planDatas = dataJSON.getJSONObject("planDatas");
					  JSONArray dataArray = planDatas.getJSONArray("datas");
					  // The header and counts are bound before the row check, so they refresh even
					  // when the page has no rows.
					  task.bindHead(dataJSON);
					  task.bindCounts();
					  if(dataArray.length()<=0){
						  // When pageIndex is 0, noDataFlag is set to 1, which stops
						  // TaskRetryClickListener from reloading. Page 1 does the same only if
						  // workloadArray exists but is empty, and later pages only show a toast;
						  // pull-to-load is then switched off.
						  if(task.pageIndex==0){
							  task.noDataFlag=1;
							  task.showNoData(task.getResources().getString(R.string.loading_nodata));
						  }else if(task.pageIndex==1&&task.workloadArray!=null 
								  &&task.workloadArray.length()==0){
							  task.noDataFlag=1;
							  task.showNoData(task.getResources().getString(R.string.loading_nodata));
							  task.showToast("没有更多数据了", Toast.LENGTH_SHORT);
						  }else{
							  task.showToast("没有更多数据了", Toast.LENGTH_SHORT);
						  }
						  task.listView.setPullLoadEnable(false);
					  }else{
						  dataJSON.getJSONArray("planCount");
						  task.workloadArray = JsonUtils.mergeArrays(task.workloadArray, dataArray);
						  // The adapter also receives selectedIndex from the active tab.
						  TaskAdapter adapter=new TaskAdapter(task, task.workloadArray,task.selectedIndex);
						  task.listView.setAdapter(adapter);
						  //is是否还有下一页
						  String isNext = planDatas.getString("isNext");
						  // Only the exact string "true" keeps pull-to-load on; "false" or any
						  // other value turns it off.
						  task.listView.setPullLoadEnable(isNext.equals("true"));
					  }
			  }else{
				  //查询失败
				  task.showToast(dataObjcet.getString("message"), Toast.LENGTH_SHORT);
			  }
	  } catch (JSONException e) {
		  Log.d("重点管控数据填充有误", e.getMessage());
	  
		  e.printStackTrace();
		  task.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
	  }

 }

     final ImptTask task;
     TaskDataListener(ImptTask task) {
      this.task=task;
     }

}
