package com.cydenix.ui;

import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * saveType selects the messages. On success "1" reports a saved draft and any other value a sent
 * report.
 */
class SaveDraftResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	private final String saveType;
	final SendReportActivity host;

	SaveDraftResponseHandler(SendReportActivity host, String saveType) {
		this.host = host;
		this.saveType = saveType;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		// Progress is closed first, so every path below leaves it dismissed.
		host.dismissProgress();
		try {
			JSONObject rebody = new JSONObject(new String(body, "UTF-8"));
			if (rebody.getString("success").equals("true")) {
				// sendOK is set for drafts and sends alike.
				host.sendState = "sendOK";

				if (saveType.equals("1")) {
					host.showToast("保存草稿箱成功", Toast.LENGTH_LONG);
				} else {
					host.showToast("发送汇报成功", Toast.LENGTH_LONG);
				}
				host.clearCachedData();
				host.weekContentsEdit.setText("");
				host.weekSuggestEdit.setText("");
				host.nextWeekPlanEdit.setText("");
				// The text fields are cleared only on success, so a server refusal keeps what was
				// typed.
				host.scheduleTimeout();
			} else {
				host.showToast(rebody.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			host.showToast("发送汇报失败，请联系管理员", Toast.LENGTH_SHORT);
		} catch (UnsupportedEncodingException e) {
			host.showToast("发送汇报失败，请联系管理员", Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		host.dismissProgress();
		// On failure only "0" reads as a send. Any other type reports a draft failure.
		if (saveType.equals("0")) {
			host.showToast("发送汇报失败，请重试!", Toast.LENGTH_SHORT);
		} else {
			host.showToast("保存草稿箱失败，请稍后再试", Toast.LENGTH_SHORT);
		}
	}
}
