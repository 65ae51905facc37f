/*
 * Switches ImptTask to the tab marked by pauseLine: only that indicator shows, pauseText turns
 * #008800 and the other labels turn black. Paging restarts at pageIndex 0 with pull-to-load on,
 * and planStatus becomes "5" before refresh.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

class TaskPausedTabListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {    
       task.zxzLine.setVisibility(View.GONE);    
       task.finishedLine.setVisibility(View.GONE);    
       task.cancelLine.setVisibility(View.GONE);
       task.pauseLine.setVisibility(View.VISIBLE);
       task.zxzText.setTextColor(Color.BLACK);  
       task.finishedText.setTextColor(Color.BLACK);  
       task.cancelText.setTextColor(Color.BLACK);  
       task.pauseText.setTextColor(Color.parseColor("#008800"));
       task.pageIndex=0;
       task.planStatus="5";
       task.listView.setPullLoadEnable(true);
       // selectedIndex 3 is passed into TaskAdapter and selects the operate label for index 3 in
       // TaskItemClickListener.
       task.selectedIndex=3;
       task.refresh();
      }     
    
       TaskPausedTabListener(ImptTask task) {    
       this.task=task;     
      }     
      final ImptTask task; 
     }
