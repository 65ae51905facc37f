/*
 * Handler for the result of the file upload started after a successful submit. Codes -1 and 1 show
 * a toast, and -1, 0 and 1 all call scheduleSend.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SubmitResultHandler extends Handler {
    final TransmitTask owner;
    private String sendType;

    public SubmitResultHandler(TransmitTask transmittask, String s) {
        super();
        owner = transmittask;
        sendType = s;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Codes other than -1, 0 and 1 match no case, so scheduleSend is not called for them.
        switch (message.what) {
        case -1: 
            owner.showToast("\u4e0a\u4f20\u5931\u8d25", Toast.LENGTH_SHORT);
            owner.scheduleSend();
            break;

        case 0:
            owner.scheduleSend();
            break;

        case 1:
            owner.showToast("\u4e0a\u4f20\u6210\u529f", Toast.LENGTH_SHORT);
            owner.scheduleSend();
            break;
        }
    }
}
