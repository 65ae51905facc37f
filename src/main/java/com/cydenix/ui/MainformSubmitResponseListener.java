/*
 * Handles the submit reply. On success it shows a toast, records sendState "sendOK" and calls
 * restartTimer; otherwise it toasts the server message or a generic error.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价成功
 */
class MainformSubmitResponseListener implements Response.Listener<JSONObject> {

	final Remarkon_Mainform mainform;

	MainformSubmitResponseListener(Remarkon_Mainform mainform) {
		this.mainform = mainform;
	}

	public void handleSubmitResult(JSONObject response) {

		// 隐藏进度条
		mainform.dismissProgress();

		try {
			if (response.getString("success").equals("true")) {

				mainform.showToast("评价成功", Toast.LENGTH_SHORT);

				// This is set only on success, so MainformSubmitClickListener refuses later
				// submits while a failure leaves resubmission open.
				mainform.sendState = "sendOK";
				
				// 重新启动计时器
				mainform.restartTimer();
				
			} else {
				mainform.showToast(response.getString("message"),
						Toast.LENGTH_SHORT);
			}

		} catch (JSONException e) {
			e.printStackTrace();

			mainform.showToast("评价出错，请联系管理员",
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleSubmitResult(response);
	}
}
