/*
 * Volley error callback for the document detail request: it hides the progress indicator and shows
 * a short load-failure toast, leaving the owner's fields and views as they were.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class DocumentDetailErrorListener implements
		com.android.volley.Response.ErrorListener {

	final DocumentDetail owner;

	DocumentDetailErrorListener(DocumentDetail documentdetail) {
		super();
		owner = documentdetail;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		owner.dismissProgress();
		owner.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
	}
}
