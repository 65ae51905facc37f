/*
 * For any Volley error, closes progress and puts the load-failed string into the no-data view of
 * ChooseStandardType.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class StandardTypeErrorListener implements Response.ErrorListener {

	final ChooseStandardType owner;

	StandardTypeErrorListener(ChooseStandardType owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showNoData(owner.getResources().getString(
				R.string.loading_failed));// 加载失败
	}

}
