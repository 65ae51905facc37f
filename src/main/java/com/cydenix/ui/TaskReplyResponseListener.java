/*
 * Handles the Volley response to a Task_Reply send. A success value of the string true marks
 * sendState as sendOK and starts uploading reply.fileList, keyed by the returned standId, with
 * reply.replyHandler passed for the upload's outcome. Any other response shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TaskReplyResponseListener implements Response.Listener<JSONObject> {

    private final Task_Reply reply;

    TaskReplyResponseListener(Task_Reply reply) {
        this.reply = reply;
    }

    private void handleReplyResponse(JSONObject json) {
        reply.dismissProgress();

        try {
            if (json.getString("success").equals("true")) {
                reply.showToast("回复成功", Toast.LENGTH_SHORT);
                // Set before the upload starts, so TaskReplySendListener refuses another send even
                // if the upload then fails.
                reply.sendState = "sendOK";
                String replyId = json.getString("standId");
                reply.uploadFile(replyId, 1, "", reply.fileList, reply.replyHandler);
            } else {
                reply.showToast(json.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            reply.showToast("回复出错，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleReplyResponse(response);
    }
}
