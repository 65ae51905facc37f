/*
 * Switches ImptTask to the tab marked by finishedLine: only that indicator shows, finishedText
 * turns #008800 and the other labels turn black. Paging then restarts at pageIndex 0 with
 * pull-to-load on, and planStatus becomes "7" before refresh.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

class TaskCompletedTabListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {    
       task.zxzLine.setVisibility(View.GONE);    
       task.finishedLine.setVisibility(View.VISIBLE);    
       task.cancelLine.setVisibility(View.GONE); 
       task.pauseLine.setVisibility(View.GONE);
       task.zxzText.setTextColor(Color.BLACK);  
       task.finishedText.setTextColor(Color.parseColor("#008800"));    
       task.cancelText.setTextColor(Color.BLACK); 
       task.pauseText.setTextColor(Color.BLACK);
       task.pageIndex=0;
       task.planStatus="7";
       task.listView.setPullLoadEnable(true);
       // selectedIndex 1 is passed into TaskAdapter and selects the operate label for index 1 in
       // TaskItemClickListener.
       task.selectedIndex=1;
       task.refresh();
      }     
    
       TaskCompletedTabListener(ImptTask task) {    
       this.task=task;     
      }     
      final ImptTask task; 
     }
