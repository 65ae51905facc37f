/*
 * On a failed detail request, hides progress and the content scroll view so no half-filled detail
 * stays visible, then toasts a retry message.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SuggestErrorListener implements Response.ErrorListener {
	final Suggest suggest;
	
	SuggestErrorListener(Suggest suggest) {
		this.suggest = suggest;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		suggest.dismissProgress();
		suggest.contentScroll.setVisibility(View.GONE);
		suggest.showToast("加载数据失败，请重试！", Toast.LENGTH_SHORT);
	}
	
}
