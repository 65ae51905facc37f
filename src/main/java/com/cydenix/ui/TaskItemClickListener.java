/*
 * Opens TaskDetailMain for a tapped ImptTask row, passing the row's planId as "taskId" and an
 * operate label chosen from the active tab's selectedIndex.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/************************ListView条目点击事件 ************************/ 
class TaskItemClickListener implements AdapterView.OnItemClickListener {

@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	String planId=null;
	try {
	 // Position 1 maps to workloadArray element 0; if the row or its planId cannot be read, the
	 // method logs the error and returns without opening anything.
	 JSONObject data=task.workloadArray.getJSONObject(position-1);
	
	 planId=data.getString("planId");
	 
	} catch (JSONException e) {
	
	 Log.d("点击跳转报错", e.getMessage());
	 
	 e.printStackTrace();
	 return;
	}
	
	Bundle bundle = new Bundle();
	bundle.putInt("OpenType",1);
	  bundle.putString("taskId", planId);
	  bundle.putString("flowId", "");
	  String op="";
	  // selectedIndex values 0 to 3 each pick a label; any other value leaves operate as an empty
	  // string.
	  if(task.selectedIndex==0){
		  op="执行中";
	  }else if(task.selectedIndex==1){
		  op="已完成";
	  }
	  else if(task.selectedIndex==2){
		  op="已取消";
	  }
	  else if(task.selectedIndex==3){
		  op="已暂停";
	  }
	 
	  bundle.putString("operate", op);
	  Intent entering = new Intent(task,TaskDetailMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  
		entering.putExtras(bundle);	
		  task.startActivity(entering);
}

final ImptTask task;
TaskItemClickListener(ImptTask task) {
	this.task=task;
}

}
