/*
 * Fills the notice editing screen from the server's notice reply. A non-empty data object fills in
 * the type, title, content and two checkboxes, saves each executor as a receive person, refreshes
 * the receiver display and passes the files to classifyAttachments. An empty data object closes
 * the screen. A false success flag only shows the server message. A JSON error shows a toast but
 * keeps the screen open.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeDetailResponseListener implements Response.Listener {
	private final SendNoticeModify activity;

	NoticeDetailResponseListener(SendNoticeModify activity) {
		this.activity = activity;
	}

	public void fillNoticeData(JSONObject response) {
		activity.dismissProgress();
		Log.e("SendNoticeModify", response.toString());
		try {
			if (response.getString("success").equals("true")) {
				JSONObject json_obj = response.getJSONObject("data");
				if (json_obj.length() > 0) {
					// typeId and typeName are what the submit listener later checks before
					// posting.
					activity.typeId = json_obj.getString("bulletinId");
					activity.typeName = json_obj
							.getString("bulletinTypeName");
					activity.noticeTypeText.setText(activity.typeName);
					activity.titleEdit.setText(json_obj
							.getString("title"));
					activity.contentEdit.setText(json_obj.getString("content"));
					Boolean isChecked = json_obj.getBoolean("allowComment");
					// Checkboxes are only ever set, never cleared, so a false flag leaves them in
					// their current state.
					if (isChecked) {
						activity.commentCheck.setChecked(true);
					}
					isChecked = json_obj.getBoolean("allowTop");
					if (isChecked) {
						activity.topCheck.setChecked(true);
					}
					// 添加接收人
					JSONArray receivers = json_obj.getJSONArray("executor");
					// If an executor is missing a key, the exception leaves the executors saved
					// before it in the local store.
					for (int i = 0; i < receivers.length(); i++) {
						JSONObject receiver_obj = receivers.getJSONObject(i);
						AppDataDao.saveReceivePerson(
								receiver_obj.getString("executorId"),
								receiver_obj.getString("executorName"), 0);
					}
					// Runs only after every executor has been saved.
					activity.showReceivePersons();
					JSONArray files_arr = json_obj.getJSONArray("files");
					activity.classifyAttachments(files_arr);
				} else {
					activity.showToast("加载编辑数据失败，请联系管理员!",
							Toast.LENGTH_SHORT);
					activity.finish();
				}
			} else {
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("加载编辑数据失败，请联系管理员!",
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(Object response) {
		fillNoticeData((JSONObject) response);
	}
}
