/*
 * When the notice-type request fails, closes the owner's progress indicator, shows a failure toast
 * and logs the Volley error text under the owner's TAG.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PublicNoticeTypeErrorListener implements ErrorListener{

	final ChooseByPublicNoticeType owner;
	PublicNoticeTypeErrorListener(ChooseByPublicNoticeType owner){
		this.owner = owner;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showToast("查询数据失败，请联系管理员",Toast.LENGTH_SHORT);
		Log.e(owner.TAG, "请求失败内容："+error.toString());
		
	}

}
