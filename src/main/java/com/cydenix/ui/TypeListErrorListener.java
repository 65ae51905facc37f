package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * When loading the category list fails, closes the progress indicator and shows the loading-failed
 * message in the NoticeType screen's empty view.
 */
class TypeListErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		this.type.dismissProgress();
		this.type.showEmptyMessage(this.type.getResources().getString(R.string.loading_failed));
	}

	TypeListErrorListener(final NoticeType parent) {
		this.type = parent;
	}
	
	final NoticeType type;
}
