/*
 * Handles the JSON reply to a feedback submission, after first hiding progress. When "success" is
 * "true" it shows a thank-you toast and finishes FeedBack; otherwise it toasts the server's
 * "message". A missing field lands in the catch, which toasts a contact-the-admin error.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FeedBackResponseListener implements Response.Listener<JSONObject> {
	final FeedBack owner;
	
	FeedBackResponseListener(final FeedBack master){
		this.owner = master;
	}
	
	public void onFeedbackResponse(JSONObject response){
		this.owner.dismissProgress();
		try {
			boolean bool = response.getString("success").equals("true");
			if (bool) {
				this.owner.showToast("反馈成功，谢谢您!", Toast.LENGTH_SHORT);
				this.owner.finish();
			}else{
				this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
			return;
		} catch (JSONException e) {
			e.printStackTrace();
			this.owner.showToast("反馈失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	public void onResponse(JSONObject response) {
		onFeedbackResponse(response);
	}
}
