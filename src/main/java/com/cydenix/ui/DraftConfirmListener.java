/*
 * Keeps the receiver, standard and user JSON and the content text given at construction. On a
 * dialog click it dismisses the dialog and submits them with type "1".
 */
package com.cydenix.ui;

import android.content.DialogInterface;

import com.qcremote.DefaultApplication;

class DraftConfirmListener implements DialogInterface.OnClickListener {
    final SendSuggest outer;
    DraftConfirmListener(SendSuggest o, String s, String s1, String s2, String s3) { this.outer = o; receiverJson = s; standJson = s1; userJson = s2; content = s3; }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        boolean flag = DefaultApplication.isNetworkAvailable(outer);
        // With no network the dialog still closes, but nothing is submitted and no message is
        // shown.
        if(flag)
            outer.submitSuggest(receiverJson, standJson, userJson, content, "1");
    }
    private final String receiverJson;
    private final String standJson;
    private final String userJson;
    private final String content;
}
