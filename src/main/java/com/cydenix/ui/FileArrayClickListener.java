/*
 * Opens the attachments of one item when its view is tapped, using the JSONArray fixed at
 * construction. A null or empty array does nothing, and two or more entries open
 * AttachmentListDialog wired to the activity's messageHandler. Exactly one entry is opened
 * directly.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FileArrayClickListener implements View.OnClickListener {

    final SingleApprovedActivity activity;
    private final JSONArray files;

    FileArrayClickListener(SingleApprovedActivity activity, JSONArray files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onClick(final View view) {
        if (files != null && files.length() > 0) {
            if (files.length() > 1) {
                new AttachmentListDialog(activity, files, activity.messageHandler).show();
            } else {
                try {
                    JSONObject fileJson = files.getJSONObject(0);
                    String fileUrl = fileJson.getString("path");
                    String fileName = fileJson.getString("name");
                    // The single file is opened by its "path" and "name" with an empty second
                    // argument. A missing key is only logged, and nothing opens.
                    activity.openFile(fileUrl, "", fileName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
