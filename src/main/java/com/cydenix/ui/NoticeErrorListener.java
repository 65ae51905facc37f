/*
 * On a failed notice query, closes the progress indicator, re-enables load-more on the notice list
 * so the user can pull again, resets emptyFlag to 0, and shows the loading-failed message.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 知会查询错误事件监听器
 */
class NoticeErrorListener implements Response.ErrorListener{
	final HomeActivity activity;

	NoticeErrorListener(HomeActivity homeactivity){
		activity = homeactivity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror){
		activity.dismissProgress();
		activity.notifyList.setPullLoadEnable(true);
		activity.emptyFlag = 0;
		activity.showMsg(activity.getResources().getString(R.string.loading_failed));
	}
}
