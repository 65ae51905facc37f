/*
 * Uses the same one-or-many opening rule as the attachment field listener, but over an array fixed
 * when the listener is built rather than one read from the activity on each tap.
 */
package com.gallemex;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点打开附件按钮事件监听
 */
class AttachmentListClickListener implements OnClickListener {
    final SingleApprovedActivity_Jpush activity;

    /**
     * Held as the reference passed to the constructor, so a null array turns every tap into a
     * no-op.
     */
    private final JSONArray attachments;

    AttachmentListClickListener(SingleApprovedActivity_Jpush activity, JSONArray attachments) {
        this.activity = activity;
        this.attachments = attachments;
    }

    @Override
    public void onClick(View v) {
        if (attachments != null && attachments.length() > 0) {
            // More than one entry shows the list dialog with the activity's historyHandler;
            // exactly one entry is opened straight away from its "path" and "name", and a missing
            // key only prints a stack trace.
            if (attachments.length() > 1) {
                AttachmentListDialog dialog = new AttachmentListDialog(
                        activity, attachments, activity.historyHandler);
                dialog.show();
            } else {
                try {
                    JSONObject attachment = attachments.getJSONObject(0);
                    String photoUrl = attachment.getString("path");
                    String fileName = attachment.getString("name");
                    activity.openFile(photoUrl, "", fileName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
