/*
 * Hides the menu on every click, but reloads ImptTask data only while noDataFlag is not 1, the
 * value TaskDataListener sets for an empty first page.
 */
package com.cydenix.ui;

import android.view.View;

/***********************获取数据失败时重新加载*******************************/ 
class TaskRetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
   task.hideMenu();
    if(task.noDataFlag!=1){
     task.listView.setPullLoadEnable(true);
     task.loadData();
    }
      }

    final ImptTask task;
    TaskRetryClickListener(ImptTask task) {
     this.task=task;
    }
  
 }
