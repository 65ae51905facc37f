package com.cydenix.ui;

import com.widget.XListView;

/**
 * 列表刷新监听器
 */
class ListRefreshListener2 implements XListView.c{
	final HomeActivity a;
	
	ListRefreshListener2(HomeActivity homeactivity){
		a = homeactivity; 
	}
	
	@Override
	public void a(){
		// Both pull gestures reload the whole task list; refresh stops without awaiting the
		// response.
		a.loadTasks();
        a.stopRefresh(a.taskList);
	}
	
	@Override
	public void b(){
		a.loadTasks();
        a.stopRefresh(a.taskList); 
	}
}
