package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 知会查询错误事件监听器
 */
class NoticeErrorListener implements Response.ErrorListener{
	final HomeActivity a;

	NoticeErrorListener(HomeActivity homeactivity){
		a = homeactivity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror){
		a.dismissProgress();
		// Re-enables pull-up and clears emptyFlag so a later click or pull can retry.
		a.notifyList.setPullLoadEnable(true);
		a.emptyFlag = 0;
		a.showMsg(a.getResources().getString(R.string.loading_failed));
	}
}
