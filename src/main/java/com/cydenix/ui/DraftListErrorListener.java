package com.cydenix.ui;

import com.android.volley.VolleyError;
import com.ralritor.R;

// Referenced classes of package com.ralritor.ui:
//			Draft_Center

class DraftListErrorListener implements
		com.android.volley.Response.ErrorListener {

	final Draft_Center owner;

	DraftListErrorListener(Draft_Center draftcenter) {
		super();
		owner = draftcenter;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		// A network error shows the failure text in the empty state instead of through
		// showToast. drafts is left unchanged.
		owner.dismissProgress();
		owner.showEmptyState(owner.getResources().getString(R.string.loading_failed));
	}
}
