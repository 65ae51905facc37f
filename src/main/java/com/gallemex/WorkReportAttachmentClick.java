/*
 * Click listener for the work report attachment control. Several attachments open a list dialog
 * wired to the activity's replyHandler, and a single one is opened directly from its "path" and
 * "name". None, or a null array, does nothing.
 */
package com.gallemex;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

class WorkReportAttachmentClick implements android.view.View.OnClickListener{
	
	final WorkReport_Jpush activity;
	WorkReportAttachmentClick(WorkReport_Jpush workreport_jpush) {
		activity = workreport_jpush;
	}

	@Override
	public void onClick(View view) {
		if (activity.attachments != null && activity.attachments.length() > 0) {
			if (activity.attachments.length() > 1) {
				(new AttachmentListDialog(activity, activity.attachments, activity.replyHandler)).show();
			} else {
				try {
					JSONObject json = activity.attachments.getJSONObject(0);
					String path = json.getString("path");
					String name = json.getString("name");
					activity.openFile(path, "", name);
				} catch (JSONException e) {
					// A missing "path" or "name" only prints a stack trace; no file is opened.
					e.printStackTrace();
				}
			}
		}
	}
}
