/*
 * Volley error callback for a send request. It hides the keyboard and the progress dialog, then
 * chooses the failure toast by sendType.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendErrorListener2 implements Response.ErrorListener {
    final SendTask task;
    private String sendType;

    public SendErrorListener2(SendTask task, String sendType) {
        this.task = task;
        this.sendType = sendType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.task.hideSoftInput(this.task.inputView);
        this.task.dismissProgress();
        // Only "0" gives the send-failed text. Any other value, such as "1", gives the draft-save
        // failure text.
        if (this.sendType.equals("0")) {
            this.task.showToast("发送任务失败，请重试!", Toast.LENGTH_SHORT);
        } else {
            this.task.showToast("保存草稿箱失败，请稍后再试", Toast.LENGTH_SHORT);
        }
    }
}
