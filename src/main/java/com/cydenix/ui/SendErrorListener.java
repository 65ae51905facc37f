/*
 * Volley error callback for a suggestion request. It closes the progress display, then shows the
 * send-failed toast when sendType is "0" and the draft-save-failed toast for any other value.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendErrorListener implements Response.ErrorListener {
    final SendSuggest outer;
    public SendErrorListener(SendSuggest o, String s) { this.outer = o; this.sendType = s; }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        outer.dismissProgress();
        if(sendType.equals("0"))
            outer.showToast("发送建议失败，请重试!", Toast.LENGTH_SHORT);
        else
            outer.showToast("保存草稿箱失败，请稍后再试", Toast.LENGTH_SHORT);
    }

    private String sendType;
}
