/*
 * Switches to tab 0, shows the task list and hides the notice list. It reloads tasks only when
 * taskData is null or holds two entries or fewer, so a fuller list is kept as is.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 分页标签切换事件监听器
 */
class TabFirstClickListener implements android.view.View.OnClickListener{
    final HomeActivity activity;

    TabFirstClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    @Override
    public void onClick(View view)
    {
    	activity.switchTab(0);
    	activity.notifyList.setVisibility(View.GONE);
    	activity.taskList.setVisibility(View.VISIBLE);
        if(activity.taskData == null || activity.taskData.length() <=2){
        	activity.loadTasks();
        }
    }
}
