package com.cydenix.ui;

import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	final SendResult0 result;

	SubmitResponseHandler(SendResult0 result) {
		this.result = result;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		result.dismissProgress();
		try {
			JSONObject rebody = new JSONObject(new String(body, "UTF-8"));
			// sendOK makes SubmitResultClickListener refuse a second submit, and the data is then
			// reloaded.
			if (rebody.getString("success").equals("true")) {
				result.sendState = "sendOK";

				result.showToast("汇报成功", Toast.LENGTH_SHORT);
				result.sendAndFinish();
			} else {
				// A server refusal shows its message and leaves sendState unchanged, so a retry is
				// allowed.
				result.showToast(rebody.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result.showToast("汇报失败，请联系管理员", Toast.LENGTH_SHORT);
		} catch (UnsupportedEncodingException e) {
			result.showToast("汇报失败，请联系管理员", Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body,
			Throwable error) {
		result.dismissProgress();
		result.showToast("汇报失败，请稍后再试!", Toast.LENGTH_SHORT);
	}

}
