/*
 * Handles the async HTTP client's reply for the owner. On success the body is decoded as UTF-8 and
 * parsed as JSON. When the success flag is true it shows a toast, marks the owner as sent and
 * calls sendAndFinish; otherwise the server's message appears as a long toast. On failure it hides
 * progress, shows a toast and logs any body with a timestamp.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeViewHttpHandler13 extends com.loopj.android.http.AsyncHttpResponseHandler {
	final SendResult13 owner;

	NoticeViewHttpHandler13(final SendResult13 result) {
		this.owner = result;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		Log.d("公告查阅返回:", "公告查阅回：" + com.util.DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		// Progress is dismissed before parsing, so a malformed body still closes it.
		owner.dismissProgress();

		try {
			String text = new String(response, "UTF-8");
			JSONObject jsonObjectResult = new JSONObject(text);
			if (jsonObjectResult.getString("success").equals("true")) {
				owner.showToast("处理成功", Toast.LENGTH_SHORT);
				// Set before sendAndFinish so later submit taps are refused.
				owner.sendState = "sendOK";
				Log.d("公告查阅成功：", jsonObjectResult.toString());
				owner.sendAndFinish();
			} else {

				// If the message key is missing, getString throws and the catch shows its fallback
				// toast instead.
				owner.showToast(jsonObjectResult.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("公告查阅失败，请联系管理员", Toast.LENGTH_SHORT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		owner.dismissProgress();
		owner.showToast("公告查阅失败，请联系管理员", Toast.LENGTH_SHORT);
		// a failed request may come without a body
		String body = responseBody != null ? new String(responseBody) : "";
		Log.d("公告查阅失败:", "公告查阅失败：" + com.util.DateUtils.formatNow("yyyy-MM-dd HH:mm:ss") + " "
				+ body);

	}
}
