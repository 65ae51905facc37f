/*
 * Opens the detail screen's attachments on tap. Several attachments go to an AttachmentListDialog,
 * which reports through the activity's handler. A single attachment is opened directly by its path
 * and name.
 */
package com.cydenix.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.flows.AttachmentListDialog;

class AttachmentClickListener implements View.OnClickListener {
    final MainReimburseDetail activity;

    AttachmentClickListener(MainReimburseDetail mainReimburseDetail) {
        this.activity = mainReimburseDetail;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.attachments != null && this.activity.attachments.length() > 0) {
            // Two or more entries show the list dialog and exactly one falls through to open
            // directly. If attachments is null or empty, the tap does nothing.
            if (this.activity.attachments.length() > 1) {
                new AttachmentListDialog(this.activity, this.activity.attachments, this.activity.handler).show();
                return;
            }
            try {
                JSONObject attachment = this.activity.attachments.getJSONObject(0);
                String path = attachment.getString("path");
                String name = attachment.getString("name");
                this.activity.openFile(path, "", name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
