package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 执行任务查询错误事件监听器
 */
class ExecutedTasksErrorListener implements Response.ErrorListener{
	final HomeActivity a;
	
	ExecutedTasksErrorListener(HomeActivity homeactivity){
		a = homeactivity; 
	}
	
	@Override
	public void onErrorResponse(VolleyError volleyerror){
		a.dismissProgress();
		// Clears emptyFlag so the view switch click can retry the task load.
		a.emptyFlag = 0;
		a.showMsg(a.getResources().getString(R.string.loading_failed));
	}
}
