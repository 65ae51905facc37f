/*
 * Handles pull gestures for ImptTask's list. Refresh drops the rows and the adapter and reloads
 * from pageIndex 0, while load-more increments pageIndex and hides the menu first; stopLoading
 * follows each loadData call.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

class TaskRefreshListener implements XListViewListener {

 @Override
 public void onRefresh() {

	  task.workloadArray=null;
	  task.listView.setAdapter(null);
	   task.pageIndex = 0;
	   task.listView.setPullLoadEnable(true);
	   task.loadData();
	   task.stopLoading(task.listView);
}

@Override
public void onLoadMore() {
	task.pageIndex++;
	//关闭菜单
	task.hideMenu();
	   task.loadData();
	   task.stopLoading(task.listView);
  
}

final ImptTask task;
TaskRefreshListener(ImptTask task) {
	this.task=task;
}
}
