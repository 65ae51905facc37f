/*
 * Handles the server reply to a send or save request. When success is "true", it marks sendState
 * as "sendOK", shows a toast chosen by sendType, clears the title and detail inputs, and stores
 * the returned standId. It then starts the file upload, and an UploadResultHandler with the same
 * sendType reacts to the upload's outcome. Otherwise it shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SendResponseListener2 implements Response.Listener<JSONObject> {
    final SendTask task;
    private String sendType;

    public SendResponseListener2(SendTask task, String sendType) {
        this.task = task;
        this.sendType = sendType;
    }

    public void handleSendResponse(JSONObject jsonObject) {
        this.task.dismissProgress();
        this.task.hideSoftInput(this.task.inputView);
        try {
            if (jsonObject.getString("success").equals("true")) {
                this.task.sendState = "sendOK";
                // Unlike the error listener, this check tests for "1" (the draft case), so any
                // other value reports a sent task.
                if (this.sendType.equals("1")) {
                    this.task.showToast("保存草稿箱成功", Toast.LENGTH_LONG);
                } else {
                    this.task.showToast("发送任务成功", Toast.LENGTH_LONG);
                }
                this.task.titleEdit.setText("");
                this.task.infoEdit.setText("");
                // If standId is missing, the success toast and cleared inputs have already
                // happened, and the catch block below still adds a failure toast.
                this.task.standId = jsonObject.getString("standId");
                UploadResultHandler handler = new UploadResultHandler(this.task, this.sendType);
                this.task.uploadFile(this.task.standId, 1, "", this.task.fileType, handler);
            } else {
                this.task.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.sendType.equals("0")) {
                this.task.showToast("发送任务失败，请联系管理员!", Toast.LENGTH_LONG);
            } else {
                this.task.showToast("保存草稿箱失败，请联系管理员!", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSendResponse(response);
    }
}
