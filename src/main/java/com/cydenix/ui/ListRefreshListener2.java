/*
 * Both pull-to-refresh and load-more on the task list reload every task through
 * HomeActivity.loadTasks and then stop the list's loading indicator.
 */
package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

/**
 * 列表刷新监听器
 */
class ListRefreshListener2 implements XListViewListener{
	final HomeActivity activity;
	
	ListRefreshListener2(HomeActivity homeactivity){
		activity = homeactivity; 
	}
	
	@Override
	public void onRefresh(){
		activity.loadTasks();
        activity.stopLoading(activity.taskList);
	}
	
	@Override
	public void onLoadMore(){
		activity.loadTasks();
        activity.stopLoading(activity.taskList); 
	}
}
