/*
 * On a failed executed-tasks query, closes the progress indicator, resets HomeActivity.emptyFlag
 * to 0 so a later view-switch click reloads again, and shows the loading-failed message.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 执行任务查询错误事件监听器
 */
class ExecutedTasksErrorListener implements Response.ErrorListener{
	final HomeActivity activity;
	
	ExecutedTasksErrorListener(HomeActivity homeactivity){
		activity = homeactivity; 
	}
	
	@Override
	public void onErrorResponse(VolleyError volleyerror){
		activity.dismissProgress();
		activity.emptyFlag = 0;
		activity.showMsg(activity.getResources().getString(R.string.loading_failed));
	}
}
