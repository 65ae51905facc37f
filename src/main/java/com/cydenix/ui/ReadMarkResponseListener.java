/*
 * Handles the reply to a mark-as-read request by logging the JSON and closing the progress
 * indicator. On success it shows a short toast and reloads tasks through loadTasks; otherwise it
 * shows the server's message.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标记已读完成返回数据事件监听器
 */
class ReadMarkResponseListener implements Response.Listener {
	final HomeActivity activity;

	ReadMarkResponseListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	public void handleMarkResponse(JSONObject jsonobject) {
		Log.d("公告设置已读返回数据", jsonobject.toString());
		activity.dismissProgress();
		try {
			// A missing success or message key throws JSONException, which ends in the failure
			// toast, and no reload happens.
			if (jsonobject.getString("success").equals("true")) {
				activity.showToast("标记成功", Toast.LENGTH_SHORT);
				activity.loadTasks();
			} else {
				activity.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			activity.showToast("标记失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(Object obj) {
		handleMarkResponse((JSONObject) obj);
	}
}
