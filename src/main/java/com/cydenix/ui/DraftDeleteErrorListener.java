/*
 * Volley error callback for deleting a draft in Draft_Center: it hides the progress indicator and
 * shows a short toast saying the deletion failed and to try again later.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

// Referenced classes of package com.ralritor.ui:
//			Draft_Center

class DraftDeleteErrorListener implements
		com.android.volley.Response.ErrorListener {

	final Draft_Center owner;

	DraftDeleteErrorListener(Draft_Center draftcenter) {
		super();
		owner = draftcenter;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		owner.dismissProgress();
		owner.showToast("删除失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
