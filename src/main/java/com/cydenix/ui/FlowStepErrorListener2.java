/*
 * Volley error callback for the flow step query: it dismisses the progress indicator and shows a
 * short toast saying the step query failed.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class FlowStepErrorListener2 implements com.android.volley.Response.ErrorListener {

	final DocumentDetail owner;

	FlowStepErrorListener2(DocumentDetail documentDetail) {
		super();
		owner = documentDetail;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		owner.dismissProgress();
		owner.showToast("查询执行步骤失败，请联系管理员", Toast.LENGTH_SHORT);
	}
}
