package com.cydenix.ui;

import android.view.View;

/**
 * 分页标签切换事件监听器
 */
class TabFirstClickListener implements android.view.View.OnClickListener{
    final HomeActivity a;

    TabFirstClickListener(HomeActivity homeactivity)
    {
        a = homeactivity;
    }

    @Override
    public void onClick(View view)
    {
    	a.switchTab(0);
    	a.notifyList.setVisibility(View.GONE);
    	a.taskList.setVisibility(View.VISIBLE);
        // Reloads only when there is no task data or it holds two entries or fewer.
        if(a.taskData == null || a.taskData.length() <=2){
        	a.loadTasks();
        }
    }
}
