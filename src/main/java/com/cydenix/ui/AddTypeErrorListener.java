/*
 * When an add-category request fails, closes the progress indicator opened before sending and
 * shows a fixed failure toast on the NoticeType screen.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddTypeErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		this.type.dismissProgress();
		this.type.showToast("增加类别失败，请联系管理员", Toast.LENGTH_SHORT);
	}
	
	AddTypeErrorListener(final NoticeType parent) {
		this.type = parent;
	}
	
	final NoticeType type;
}
