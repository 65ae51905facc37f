/*
 * Opens the attachments of the detail screen and does nothing when none are loaded. Several
 * attachments go to an AttachmentListDialog that shares the detail's update handler. A single
 * attachment opens directly from its path and name.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附件相关控件的单击事件处理类
 */

class AttachmentClickListener3 implements View.OnClickListener {

    final OtherReimburseDetail detail;

    AttachmentClickListener3(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (detail.attachments == null || detail.attachments.length() <= 0)
            return;
        if (detail.attachments.length() > 1) {
            new AttachmentListDialog(detail, detail.attachments, detail.updateHandler).show();
            return;
        }
        try {
            // A missing path or name key throws JSONException, which is only logged, so the tap
            // does nothing.
            final JSONObject fjobj = detail.attachments.getJSONObject(0);
            final String filepath = fjobj.getString("path");
            final String realfn = fjobj.getString("name");
            detail.openFile(filepath, "", realfn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
