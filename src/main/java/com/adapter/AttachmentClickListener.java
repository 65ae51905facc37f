/*
 * Handles a tap on a reply's attachments through the owner's context and handler. With more than
 * one file it opens a list dialog built with the files and the handler. Otherwise it takes the
 * first file's path and name and posts them to the handler in a bundle under "fileUrl" and
 * "standname".
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttachmentClickListener implements View.OnClickListener {
    final ReplyAdapter owner;
    private final int fileCount;
    private final JSONArray files;

    AttachmentClickListener(ReplyAdapter owner, int fileCount, JSONArray files) {
        this.owner = owner;
        this.fileCount = fileCount;
        this.files = files;
    }

    @Override
    public void onClick(View v) {
        // A fileCount of 0 or 1 both take the direct branch, so files must then hold at least one
        // object; otherwise getJSONObject(0) throws, the exception is only printed and nothing is
        // sent.
        if (this.fileCount > 1) {
            //显示对话框，提示选择URL
            AttachmentListDialog dialog = new AttachmentListDialog(owner.context, this.files, owner.handler);
            dialog.show();
        } else {
            //只有一个附件时直接发送给handler
            Bundle data = new Bundle();
            try {
                JSONObject file = files.getJSONObject(0);
                data.putString("fileUrl", file.getString("path"));
                data.putString("standname", file.getString("name"));
                Message msg = new Message();
                msg.setData(data);
                owner.handler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
