/*
 * Handler on TransmitTask that calls sendAndFinish for message code 1, which ScheduleTimerTask
 * posts; all other codes are ignored.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class MessageHandler2 extends Handler {
    final TransmitTask owner;

    MessageHandler2(TransmitTask transmittask) {
        super();
        owner = transmittask;
    }

    public void handleMessage(Message message) {
        if (message.what == 1) {
            owner.sendAndFinish();
        }
    }
}
