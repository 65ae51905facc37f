/*
 * Volley failure callback for OtherReimburseModify requests: hides the progress indicator, then
 * shows a long toast telling the user to contact the administrator.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OtherReimburseModifyErrorListener implements Response.ErrorListener {
	final OtherReimburseModify modify;

	OtherReimburseModifyErrorListener(OtherReimburseModify modify) {
		this.modify = modify;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		modify.dismissProgress();
		modify.showToast("加数据失败，请联系管理员", Toast.LENGTH_LONG);
	}
}
