/*
 * Handles a failed delete request for received mail: it hides the progress indicator, then shows a
 * short "delete failed, contact the administrator" toast.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReceiveEmailDeleteErrorListener implements Response.ErrorListener {
	
	final ReceiveEmailData receiveData;
	
	ReceiveEmailDeleteErrorListener(ReceiveEmailData valData) {
		receiveData = valData;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		receiveData.dismissProgress();
		receiveData.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
	}
}
