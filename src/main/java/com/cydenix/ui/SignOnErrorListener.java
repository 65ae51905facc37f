/*
 * Volley error callback for the shift request. It hides progress, sets SignOn's unusedFlag to
 * false and shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 获取打卡班次信息
 */
class SignOnErrorListener implements ErrorListener{
	final SignOn signOn;
	SignOnErrorListener(SignOn signOn){
		this.signOn=signOn;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		signOn.dismissProgress();
		signOn.unusedFlag=false; //标志设置为失败
		signOn.showToast("未查到您的打卡班次数据，请联系管理员", Toast.LENGTH_SHORT);
	}
	
}
