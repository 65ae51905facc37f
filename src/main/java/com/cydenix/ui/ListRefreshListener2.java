package com.cydenix.ui;

import com.widget.XListView.XListViewListener;

/**
 * 列表刷新监听器
 */
class ListRefreshListener2 implements XListViewListener{
	final HomeActivity a;
	
	ListRefreshListener2(HomeActivity homeactivity){
		a = homeactivity; 
	}
	
	@Override
	public void onRefresh(){
		// Both pull gestures reload the whole task list; refresh stops without awaiting the
		// response.
		a.loadTasks();
        a.stopLoading(a.taskList);
	}
	
	@Override
	public void onLoadMore(){
		a.loadTasks();
        a.stopLoading(a.taskList); 
	}
}
