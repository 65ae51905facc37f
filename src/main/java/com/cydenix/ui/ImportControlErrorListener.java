/*
 * On a Volley error, closes progress, turns load-more back on so the list can be pulled again, and
 * shows the load-failed text.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ImportControlErrorListener implements Response.ErrorListener {

	final ChooseImportControl owner;

	ImportControlErrorListener(ChooseImportControl owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.listView.setPullLoadEnable(true);
		owner.showNoData(owner.getResources().getString(R.string.loading_failed));// 加载失败
	}

}
