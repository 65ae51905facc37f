/*
 * Runs SendSuggest's sendAndFinish on this handler's thread when a message with what equal to 1
 * arrives; other codes are ignored.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class SendSuggestHandler extends Handler {
    final SendSuggest outer;
    SendSuggestHandler(SendSuggest o) { this.outer = o; }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1) {
            outer.sendAndFinish();
            return;
        } else {
            return;
        }
    }
}
