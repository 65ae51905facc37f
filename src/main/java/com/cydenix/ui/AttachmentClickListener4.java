/*
 * Opens a task's attachments on tap. With no attachments nothing happens, with several a list
 * dialog opens, and a single one goes straight to the detail screen's openFile.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

class AttachmentClickListener4 implements View.OnClickListener {
    final TaskDetailMain main;

    AttachmentClickListener4(TaskDetailMain m) {
        this.main = m;
    }

    public void onClick(View v) {
        // A null or empty array returns here, so the dialog and getJSONObject(0) below never see
        // zero entries.
        if (this.main.attachmentsArray == null || this.main.attachmentsArray.length() <= 0) {
            return;
        }
        if (this.main.attachmentsArray.length() > 1) {
            AttachmentListDialog listDialog = new AttachmentListDialog(this.main, this.main.attachmentsArray, this.main.henjiHandler);
            listDialog.show();
        } else {
            try {
                JSONObject attachment = this.main.attachmentsArray.getJSONObject(0);
                String path = attachment.getString("path");
                String name = attachment.getString("name");
                // Only path and name come from the attachment; the middle argument is always an
                // empty string.
                this.main.openFile(path, "", name);
            }
            catch (JSONException exception) {
                // A missing path or name key is only logged, and no file is opened.
                exception.printStackTrace();
            }
        }
    }
}
