/*
 * Switches ImptTask to the tab marked by zxzLine: only that indicator shows, zxzText turns #008800
 * and the other labels turn black. Paging restarts at pageIndex 0 with pull-to-load on, and
 * planStatus becomes "3" before refresh.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

/************************执行单事件类***********************************/ 
class TaskInProgressTabListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {   
       task.zxzLine.setVisibility(View.VISIBLE);    
       task.finishedLine.setVisibility(View.GONE);    
       task.cancelLine.setVisibility(View.GONE);
       task.pauseLine.setVisibility(View.GONE);
       task.zxzText.setTextColor(Color.parseColor("#008800"));    
       task.finishedText.setTextColor(Color.BLACK);  
       task.cancelText.setTextColor(Color.BLACK);  
       task.pauseText.setTextColor(Color.BLACK);
       //查询执行中的工作量
       task.pageIndex=0;
       task.planStatus="3";
       task.listView.setPullLoadEnable(true);
       // The four tab listeners differ only in the line and label they highlight and the
       // planStatus and selectedIndex they set; here the index is 0.
       task.selectedIndex=0;
       task.refresh();
      }     
    
       TaskInProgressTabListener(ImptTask task) {    
       this.task=task;     
      }     
      final ImptTask task; 
     }
