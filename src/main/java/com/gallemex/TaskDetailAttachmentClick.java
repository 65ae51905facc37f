/*
 * Click listener for the task detail attachment control. Several attachments open a list dialog
 * wired to the activity's callbackHandler, and a single one is opened directly from its "path" and
 * "name". None, or a null array, does nothing.
 */
package com.gallemex;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailAttachmentClick implements View.OnClickListener{
	 final TaskDetailMain_Jpush activity;
	TaskDetailAttachmentClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View view) {
		if (activity.attachments != null && activity.attachments.length() > 0) {
			if (activity.attachments.length() > 1) {
				(new AttachmentListDialog(activity, activity.attachments,activity.callbackHandler)).show();
			} else {
				try {
					JSONObject json = activity.attachments.getJSONObject(0);
					String path = json.getString("path");
					String name = json.getString("name");
					activity.openFile(path, "", name);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
