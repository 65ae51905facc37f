/*
 * Volley success callback for the NoFinish9 submission, which first closes the progress indicator.
 * A true success flag toasts success, sets sendState to sendOK and uploads files against the
 * returned standId with the screen's fileType and uploadHandler. A false flag toasts the server's
 * message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class NoFinish9ResponseListener implements Response.Listener<JSONObject>  {

	final NoFinish9 noFinish9;

	NoFinish9ResponseListener(NoFinish9 noFinish) {
		this.noFinish9 = noFinish;
	}

	public void handleResponse(JSONObject jsonData) {
		noFinish9.dismissProgress();
		try {
			if (jsonData.getString("success").equals("true")) {
				noFinish9.showToast("处理成功", Toast.LENGTH_SHORT);
				noFinish9.sendState = "sendOK";
				// sendState is set before standId is read, so a reply without standId still blocks
				// resubmission but starts no upload.
				String standId = jsonData.getString("standId");
				noFinish9.uploadFile(standId, 1, "", noFinish9.fileType, noFinish9.uploadHandler);
			} else {
				noFinish9.showToast(jsonData.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			noFinish9.showToast("处理出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	public void onResponse(JSONObject jsonData) {
		handleResponse(jsonData);
	}
}
