/*
 * Opens the activity's merged attachments when the attachment field is tapped. Several attachments
 * go to a list dialog that also gets the activity's historyHandler; a single one opens directly by
 * its path and name.
 */
package com.gallemex;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

class AttachmentFieldClickListener implements OnClickListener {

    final SingleApprovedActivity_Jpush activity;

    AttachmentFieldClickListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The array is read from the activity at tap time, and a null or empty array makes the tap
        // a no-op.
        if (activity.mergedAttachments != null && activity.mergedAttachments.length() > 0) {
            if (activity.mergedAttachments.length() > 1) {
                AttachmentListDialog dialog = new AttachmentListDialog(
                        activity, activity.mergedAttachments, activity.historyHandler);
                dialog.show();
            } else {
                try {
                    // With exactly one entry, its "path" and "name" go to openFile with an empty
                    // middle argument; a missing key is caught and nothing opens.
                    JSONObject attachment = activity.mergedAttachments.getJSONObject(0);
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
