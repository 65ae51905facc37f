/*
 * Volley error callback for the submit request. It hides the keyboard, dismisses progress and
 * shows a toast chosen by sendType.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

class SubmitErrorListener2 implements com.android.volley.Response.ErrorListener {
    final TransmitTask owner;
    private String sendType;

    public SubmitErrorListener2(TransmitTask transmittask, String s) {
        super();
        owner = transmittask;
        sendType = s;
    }

    public void onErrorResponse(VolleyError volleyerror) {
        owner.hideSoftInput(owner.inputView);
        owner.dismissProgress();
        // sendType "0" gets one message. Any other value, such as the "1" that
        // SaveDraftYesListener sends, gets the other.
        if (sendType.equals("0")) {
            owner.showToast("\u4efb\u52a1\u8f6c\u53d1\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5!", Toast.LENGTH_SHORT);
        } else {
            owner.showToast("\u4fdd\u5b58\u8349\u7a3f\u7bb1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT);
        }
    }
}
