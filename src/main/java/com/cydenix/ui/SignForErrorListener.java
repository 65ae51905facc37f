/*
 * Volley error callback for the sign-for request: it dismisses the progress indicator and shows a
 * short toast saying signing failed and to try again later.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class SignForErrorListener implements com.android.volley.Response.ErrorListener {

	final DocumentDetail owner;

	SignForErrorListener(DocumentDetail documentdetail1) {
		super();
		owner = documentdetail1;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		owner.dismissProgress();
		owner.showToast("签收失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
