/*
 * Opens a reimbursement's attachments. Several entries go to a list dialog, and a single entry is
 * opened directly. If the attachment array is null or empty, the click does nothing.
 */
package com.gallemex;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.flows.AttachmentListDialog;

/**
 * 零星报销附件点击监听器
 */
class OtherReimburseAttachmentClickListener implements View.OnClickListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseAttachmentClickListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.attachments != null && owner.attachments.length() > 0) {
            // More than one entry opens AttachmentListDialog with the owner's handler. Exactly one
            // entry has its "path" and "name" read and passed to openFile, with an empty string as
            // the middle argument.
            if (owner.attachments.length() > 1) {
                new AttachmentListDialog(owner, owner.attachments, owner.handler).show();
            } else {
                try {
                    JSONObject jsonObject = owner.attachments.getJSONObject(0);
                    String path = jsonObject.getString("path");
                    String name = jsonObject.getString("name");
                    owner.openFile(path, "", name);
                } catch (JSONException err) {
                    err.printStackTrace();
                }
            }
        }
    }
}
