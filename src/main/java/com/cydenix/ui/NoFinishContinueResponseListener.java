/*
 * Volley success callback for the NoFinishContinue submission, which first closes the progress
 * indicator. A true success flag toasts success, sets sendState to sendOK and uploads files
 * against the returned standId with the screen's fileType and uploadHandler. A false flag toasts
 * the server's message and leaves sendState unchanged.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class NoFinishContinueResponseListener implements Response.Listener<JSONObject>  {

	final NoFinishContinue noFinishContinue;

	NoFinishContinueResponseListener(NoFinishContinue noFinish) {
		this.noFinishContinue = noFinish;
	}

	public void handleResponse(JSONObject jsonData) {
		noFinishContinue.dismissProgress();
		try {
			if (jsonData.getString("success").equals("true")) {
				noFinishContinue.showToast("处理成功", Toast.LENGTH_SHORT);
				noFinishContinue.sendState = "sendOK";
				// sendState is set before standId is read, so a reply without standId still blocks
				// resubmission but starts no upload.
				String standId = jsonData.getString("standId");
				noFinishContinue.uploadFile(standId, 1, "", noFinishContinue.fileType, noFinishContinue.uploadHandler);
			} else {
				noFinishContinue.showToast(jsonData.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// A reply missing success or message also lands here and gets the generic error toast.
			e.printStackTrace();
			noFinishContinue.showToast("处理出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	public void onResponse(JSONObject jsonData) {
		handleResponse(jsonData);
	}
}
