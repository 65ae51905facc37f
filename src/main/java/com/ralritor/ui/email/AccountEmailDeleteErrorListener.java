/*
 * Handles a failed delete request for the account email screen: it hides the progress indicator
 * first, then shows a short "delete failed, contact the administrator" toast.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AccountEmailDeleteErrorListener implements Response.ErrorListener {
	
	final AccountEmailData accountData;
	
	AccountEmailDeleteErrorListener(AccountEmailData valData) {
		accountData = valData;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		accountData.dismissProgress();
		accountData.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
	}
}
