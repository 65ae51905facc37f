/*
 * Opens a notice's attachments. Several entries go to a list dialog, and a single entry is opened
 * directly. If the attachment array is null or empty, the click does nothing.
 */
package com.gallemex;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.flows.AttachmentListDialog;

/**
 * 通知附件点击监听器
 */
class NoticeDetailAttachmentClickListener implements View.OnClickListener {
    final NoticeDetail_Jpush owner;

    NoticeDetailAttachmentClickListener(NoticeDetail_Jpush owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.attachments != null && owner.attachments.length() > 0) {
            // More than one entry opens AttachmentListDialog with the owner's replyHandler.
            // Exactly one entry has its "path" and "name" read and passed to openFile, with an
            // empty string as the middle argument.
            if (owner.attachments.length() > 1) {
                new AttachmentListDialog(owner, owner.attachments, owner.replyHandler).show();
            } else {
                try {
                    JSONObject jsonObject = owner.attachments.getJSONObject(0);
                    String tempPath = jsonObject.getString("path");
                    String tempName = jsonObject.getString("name");
                    owner.openFile(tempPath, "", tempName);
                } catch (JSONException err) {
                    err.printStackTrace();
                }
            }
        }
    }
}
