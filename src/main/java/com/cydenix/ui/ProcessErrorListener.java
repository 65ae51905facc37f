/*
 * When the flow step query fails at the network level, closes the progress indicator and asks the
 * user to try again later.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProcessErrorListener implements Response.ErrorListener{
	final private OtherReimburse reimburse;
	ProcessErrorListener(OtherReimburse reimburse_){
		reimburse=reimburse_;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		reimburse.dismissProgress();
		reimburse.showToast("查询流程步骤有误，请稍后再试", Toast.LENGTH_SHORT);
	}
	
}
