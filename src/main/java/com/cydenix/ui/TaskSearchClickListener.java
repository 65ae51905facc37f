/*
 * Opens dataLoader preset to weekStart and weekEnd, the range that TaskDateChangeListener writes
 * after a valid pick.
 */
package com.cydenix.ui;

import android.view.View;

// 以当前起止日期打开日期范围选择
class TaskSearchClickListener implements View.OnClickListener {
 @Override
 public void onClick(View v) {
  task.dataLoader.show(task.weekStart,task.weekEnd)  ;
  
    }

 final ImptTask task;
 TaskSearchClickListener(ImptTask task) {
  this.task=task;
 }
  
 }
