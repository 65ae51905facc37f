/*
 * Branches on the entry count the same way FileArrayClickListener does. No entries do nothing,
 * more than one opens AttachmentListDialog with activity.messageHandler, and a single entry is
 * opened from its "path" and "name".
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works like FileArrayClickListener, but reads activity.attachfilenums at click time, so it uses
 * whatever array the activity holds then.
 */
class FileClickListener implements View.OnClickListener {

    final SingleApprovedActivity activity;

    FileClickListener(SingleApprovedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (activity.attachfilenums != null && activity.attachfilenums.length() > 0) {
            if (activity.attachfilenums.length() > 1) {
                new AttachmentListDialog(activity, activity.attachfilenums, activity.messageHandler).show();
            } else {
                try {
                    // A missing "path" or "name" only logs the JSONException; no dialog or message
                    // is shown.
                    JSONObject fileJson = activity.attachfilenums.getJSONObject(0);
                    String fileUrl = fileJson.getString("path");
                    String fileName = fileJson.getString("name");
                    activity.openFile(fileUrl, "", fileName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
