/*
 * Volley success callback for the NoFinish5 submission, which first closes the progress indicator.
 * A true success flag toasts success, sets sendState to sendOK and uploads files against the
 * returned standId with the screen's fileType and uploadHandler. A false flag toasts the server's
 * message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class NoFinish5ResponseListener implements Response.Listener<JSONObject> {

	final NoFinish5 noFinish5;

	NoFinish5ResponseListener(NoFinish5 noFinish) {
		this.noFinish5 = noFinish;
	}

	public void handleResponse(JSONObject jsonData) {
		noFinish5.dismissProgress();
		try {
			if (jsonData.getString("success").equals("true")) {
				noFinish5.showToast("处理成功", Toast.LENGTH_SHORT);
				noFinish5.sendState = "sendOK";
				// sendState is set before standId is read, so a reply without standId still blocks
				// resubmission but starts no upload.
				String standId = jsonData.getString("standId");
				noFinish5.uploadFile(standId, 1, "", noFinish5.fileType, noFinish5.uploadHandler);
			} else {
				noFinish5.showToast(jsonData.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			noFinish5.showToast("处理出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	public void onResponse(JSONObject jsonData) {
		handleResponse(jsonData);
	}
}
