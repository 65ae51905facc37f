/*
 * Message handler for SignOn. A message whose what is 0x01 calls finishWithResult(); any other
 * message is ignored.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class SignOnHandler extends Handler {
    final SignOn signOn;

    SignOnHandler(SignOn signOn) {
        this.signOn = signOn;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0x01) {
            signOn.finishWithResult();
        }
    }
}
