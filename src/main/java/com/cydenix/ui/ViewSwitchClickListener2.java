package com.cydenix.ui;

import android.view.View;

class ViewSwitchClickListener2 implements View.OnClickListener{
	final HomeActivity activity;
	
	ViewSwitchClickListener2(HomeActivity homeactivity){
		activity = homeactivity; 
	}
	
	@Override
	public void onClick(View view){
        if(activity.tabIndex == 1)
        {
            // emptyFlag 1, set on an empty task result, skips the reload and keeps the empty view.
            if(activity.emptyFlag == 1)
                return;
            activity.loadTasks();
            activity.taskList.setVisibility(View.VISIBLE);
        } else
        {
        	activity.notifyList.setPullLoadEnable(true);
        	activity.notifyList.setVisibility(View.VISIBLE);
        	activity.loadNotifies();
        }
        // The empty view is hidden on every path that reaches here.
        activity.noDataLayout.setVisibility(View.GONE);
	}
}
