/*
 * Validates and submits the edited notice. After hiding the keyboard and dropping throttled
 * clicks, it requires a type, a non-blank title and non-blank content. It then builds a JSON array
 * of receiver user ids from the local receive-person store and posts it with the trimmed content
 * and title. Each failed check shows one toast and stops.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SendNoticeSubmitListener implements View.OnClickListener {
	private final SendNoticeModify activity;

	SendNoticeSubmitListener(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput(activity.inputView);
		// A throttled click returns before any validation or toast runs.
		if (com.galvotec.ClickThrottle.isFastClick()) {
			return;
		}

		// Both type fields must be non-null, since equals is called on them; they are filled from
		// the notice reply.
		if (activity.typeId.equals("") || activity.typeName.equals("")) {
			activity.showToast("请选择公告类别", Toast.LENGTH_SHORT);
			return;
		}

		String title = activity.titleEdit.getText().toString().trim();
		if (title.equals("")) {
			activity.showToast("请填写公告标题", Toast.LENGTH_SHORT);
			return;
		}
		String content = activity.contentEdit.getText().toString().trim();
		if (content.equals("")) {
			activity.showToast("请填写公告内容", Toast.LENGTH_SHORT);
			return;
		}

		RecordSet persons = AppDataDao.queryReceivePersons();
		if (persons.getCount() > 0) {
			JSONArray persons_arr = new JSONArray();
			// Each row becomes an object holding userId. A row whose put fails is skipped, so the
			// array can be shorter than the row count.
			for (int i = 0; i < persons.getCount(); i++) {
				JSONObject obj_person = new JSONObject();
				try {
					obj_person.put("userId", persons.getString(i, "userid"));
					persons_arr.put(obj_person);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			String receive;
			receive = persons_arr.toString();

			if (!activity.commentFlag.equals("") && !activity.topFlag.equals("")) {
				activity.onlineFlag.equals("");
			}
			// receive is the array's string form; for example, two rows give a two-element array
			// of userId objects.
			activity.postNotice(receive, content, title);
		} else {
			activity.showToast("请选择接收人", Toast.LENGTH_SHORT);
		}
	}
}
