package com.cydenix.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralritor.flows.OnPickListener;
import com.util.DateUtils;

//日期控件选择监听
class TaskDateChangeListener implements OnPickListener {

    @Override
   public void onPicked(String startDate, String endData) {
    String st="yyyy-MM-dd";
 	// compare returning 1 means the start is after the end, and the range is rejected. This
 	// check runs on the picked strings before empty ones are replaced.
 	if(1==DateUtils.compare(startDate, endData, st)){
 		task.showToast("开始时间晚于结束时间", Toast.LENGTH_LONG);
 	}else{
 		// An empty start or end falls back to beginDate or endDate.
 		if(TextUtils.isEmpty(startDate))
 			startDate=task.beginDate;
 		if(TextUtils.isEmpty(endData))
 			endData=task.endDate;
 		task.weekStart=startDate;
 		task.weekEnd=endData;
 		// The old rows and adapter are cleared so the new range does not append to them.
 		task.workloadArray=null;
 		task.listView.setAdapter(null);
 		task.pageIndex=0;
 		task.listView.setPullLoadEnable(true);
 		task.loadData();
 	}
   
  }

    final ImptTask task;
    TaskDateChangeListener(ImptTask task) {
     this.task=task;
    }
 }
