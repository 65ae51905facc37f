package com.cydenix.ui;

import android.view.View;

class ViewSwitchClickListener2 implements View.OnClickListener{
	final HomeActivity a;
	
	ViewSwitchClickListener2(HomeActivity homeactivity){
		a = homeactivity; 
	}
	
	@Override
	public void onClick(View view){
        if(a.tabIndex == 1)
        {
            // emptyFlag 1, set on an empty task result, skips the reload and keeps the empty view.
            if(a.emptyFlag == 1)
                return;
            a.loadTasks();
            a.taskList.setVisibility(View.VISIBLE);
        } else
        {
        	a.notifyList.setPullLoadEnable(true);
        	a.notifyList.setVisibility(View.VISIBLE);
        	a.loadNotifies();
        }
        // The empty view is hidden on every path that reaches here.
        a.noDataLayout.setVisibility(View.GONE);
	}
}
