/*
 * Switches ImptTask to the tab marked by cancelLine: only that indicator shows, cancelText turns
 * #008800 and the other labels turn black. Paging then restarts at pageIndex 0 with pull-to-load
 * on, and planStatus becomes "6" before refresh.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

class TaskCancelledTabListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {    
       task.zxzLine.setVisibility(View.GONE);    
       task.finishedLine.setVisibility(View.GONE);    
       task.cancelLine.setVisibility(View.VISIBLE);
       task.pauseLine.setVisibility(View.GONE);
       task.zxzText.setTextColor(Color.BLACK);  
       task.finishedText.setTextColor(Color.BLACK);    
       task.cancelText.setTextColor(Color.parseColor("#008800")); 
       task.pauseText.setTextColor(Color.BLACK);
       task.pageIndex=0;
       task.planStatus="6";
       task.listView.setPullLoadEnable(true);
       // selectedIndex 2 is passed into TaskAdapter and selects the operate label for index 2 in
       // TaskItemClickListener.
       task.selectedIndex=2;
       task.refresh();
      }     
    
       TaskCancelledTabListener(ImptTask task) {    
       this.task=task;     
      }     
      final ImptTask task; 
	 }
