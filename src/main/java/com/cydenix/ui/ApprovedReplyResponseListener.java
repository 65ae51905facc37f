/*
 * Volley success callback for the reply request. It closes the progress dialog, then reads the
 * JSON. When success is "true" it marks the reply as sent and starts uploading the attached file
 * under the returned standId, passing the activity's file type and timeout handler. Otherwise it
 * shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ApprovedReplyResponseListener implements Response.Listener {
    final approvedReplyActivity replyActivity;

    ApprovedReplyResponseListener(approvedReplyActivity activity) {
        replyActivity = activity;
    }

    public void handleReplyResponse(JSONObject response) {
        this.replyActivity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                this.replyActivity.showToast("回复成功", Toast.LENGTH_SHORT);
                // sendState "sendOK" is the value ApprovedReplySendListener checks to refuse a
                // second reply.
                this.replyActivity.sendState = "sendOK";
                String standId = response.getString("standId");
                this.replyActivity.uploadFile(standId, 1, "", this.replyActivity.fileType, this.replyActivity.timeoutHandler);
                return;
            }
            this.replyActivity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
            this.replyActivity.showToast("回复出错，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleReplyResponse((JSONObject) response);
    }
}
