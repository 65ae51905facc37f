/*
 * Volley success callback for the NoFinish4 submission, which first closes the progress indicator.
 * A true success flag toasts success, sets sendState to sendOK and uploads files against the
 * returned standId with the screen's fileType and uploadHandler. A false flag toasts the server's
 * message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class NoFinish4ResponseListener implements Response.Listener<JSONObject> {

	final NoFinish4 noFinish4;

	NoFinish4ResponseListener(NoFinish4 noFinish) {
		this.noFinish4 = noFinish;
	}

	public void handleResponse(JSONObject jsonData) {
		noFinish4.dismissProgress();
		try {
			if (jsonData.getString("success").equals("true")) {
				noFinish4.showToast("处理成功", Toast.LENGTH_SHORT);
				noFinish4.sendState = "sendOK";
				// sendState is set before standId is read, so a reply without standId still blocks
				// resubmission but starts no upload.
				String standId = jsonData.getString("standId");
				noFinish4.uploadFile(standId, 1, "", noFinish4.fileType, noFinish4.uploadHandler);
			} else {
				noFinish4.showToast(jsonData.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			noFinish4.showToast("处理出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	
	

	@Override
	public void onResponse(JSONObject jsonData) {
		handleResponse(jsonData);
	}
}
