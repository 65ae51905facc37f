package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the failure message for the send mode: "0" gets the first text, and any other mode gets
 * the second.
 */
class SendErrorListener3 implements Response.ErrorListener {
    final SendTaskActivity owner;
    private String sendMode;

    public SendErrorListener3(SendTaskActivity sendtaskactivity, String sendMode) {
        super();
        owner = sendtaskactivity;
        this.sendMode = sendMode;
    }

    public void onErrorResponse(VolleyError volleyerror) {
        owner.hideSoftInput(owner.inputView);
        owner.dismissProgress();
        if (sendMode.equals("0")) {
            owner.showToast("\u53D1\u9001\u4EFB\u52A1\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5!", Toast.LENGTH_SHORT);
        } else {
            owner.showToast("\u4FDD\u5B58\u8349\u7A3F\u7BB1\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5", Toast.LENGTH_SHORT);
        }
    }
}
