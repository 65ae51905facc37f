/*
 * Handles the HTTP reply to posting the edited notice. A successful body is read as UTF-8 JSON. A
 * true success flag shows a success toast, sets sendState to sendOK and calls sendAndFinish, while
 * a false flag shows the server message and keeps the screen. A transport failure drops progress,
 * shows a toast and logs the time and any body.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.util.DateUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendNoticeResponseHandler2 extends AsyncHttpResponseHandler {
	private final SendNoticeModify activity;

	SendNoticeResponseHandler2(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Log.d("发送公告返回:", "发送公告返回：" + DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		// Progress is dismissed before parsing, so every outcome below leaves it cleared.
		activity.dismissProgress();
		try {
			JSONObject json = null;
			// A body that is not JSON shows the failure toast and leaves the screen open.
			json = new JSONObject(new String(responseBody, "UTF-8"));
			if (json.getString("success").equals("true")) {
				activity.showToast("发送公告成功", Toast.LENGTH_LONG);
				// sendState is set before sendAndFinish is called, so the new value is already in
				// place when it runs.
				activity.sendState = "sendOK";
				Log.d("发送公告成功：", json.toString());
				activity.sendAndFinish();
			} else {
				activity.showToast(json.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("发送公告失败，请联系管理员", Toast.LENGTH_SHORT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.dismissProgress();
		activity.showToast("发送公告失败，请联系管理员", Toast.LENGTH_SHORT);
		// the body is null when no response arrived
		Log.d("发送公告失败:", "发送公告失败：" + DateUtils.formatNow("yyyy-MM-dd HH:mm:ss") + " "
				+ (responseBody == null ? "" : new String(responseBody)));
	}
}
