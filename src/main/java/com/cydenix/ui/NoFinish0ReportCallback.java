/*
 * Async HTTP callback for the report sent from the NoFinish0 screen, and both outcomes first close
 * the progress indicator. On success the body is decoded as UTF-8 JSON. A true success flag sets
 * sendState to sendOK, toasts success and calls sendAndFinish, while any other flag shows the
 * server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import com.loopj.android.http.AsyncHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NoFinish0ReportCallback extends AsyncHttpResponseHandler {

	final NoFinish0 noFinish0;

	NoFinish0ReportCallback(NoFinish0 noFinish) {
		this.noFinish0 = noFinish;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1,
			byte[] bytes) {
		noFinish0.dismissProgress();
		try {
			JSONObject jsonResult = new JSONObject(new String(bytes, "UTF-8"));
			if (jsonResult.getString("success").equals("true")) {
				noFinish0.sendState = "sendOK";
				noFinish0.showToast("汇报成功", Toast.LENGTH_SHORT);
				noFinish0.sendAndFinish();
			} else {
				noFinish0.showToast(jsonResult.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			// A body that is not valid JSON, or that lacks success or message, gets a generic
			// failure toast.
			e.printStackTrace();
			noFinish0.showToast("汇报失败，请联系管理员", Toast.LENGTH_SHORT);
		} catch (UnsupportedEncodingException e) {
			noFinish0.showToast("汇报失败，请联系管理员", Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int arg0, Header[] arg1,
			byte[] arg2, Throwable arg3) {
		noFinish0.dismissProgress();
		noFinish0.showToast("汇报失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
