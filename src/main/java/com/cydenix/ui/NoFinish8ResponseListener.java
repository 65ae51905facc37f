/*
 * Volley success callback for the NoFinish8 audit submission, which first closes the progress
 * indicator. A true success flag toasts audit success, sets sendState to sendOK and uploads files
 * against the returned standId with the screen's fileType and uploadHandler. A false flag toasts
 * the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class NoFinish8ResponseListener implements Response.Listener<JSONObject>  {

	final NoFinish8 noFinish8;

	NoFinish8ResponseListener(NoFinish8 noFinish) {
		this.noFinish8 = noFinish;
	}

	public void handleResponse(JSONObject jsonData) {
		noFinish8.dismissProgress();
		try {
			if (jsonData.getString("success").equals("true")) {
				noFinish8.showToast("审核成功", Toast.LENGTH_SHORT);
				noFinish8.sendState = "sendOK";
				// sendState is set before standId is read, so a reply without standId still blocks
				// resubmission but starts no upload.
				String standId = jsonData.getString("standId");
				noFinish8.uploadFile(standId, 1, "", noFinish8.fileType, noFinish8.uploadHandler);
			} else {
				noFinish8.showToast(jsonData.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			noFinish8.showToast("审核出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	public void onResponse(JSONObject jsonData) {
		handleResponse(jsonData);
	}
}
