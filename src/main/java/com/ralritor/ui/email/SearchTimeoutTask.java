/*
 * Runs on the Timer's thread: it posts message 1 to showContactsHandler, then cancels the timer if
 * there is one, so the task fires only once.
 */
package com.ralritor.ui.email;

import android.os.Message;

import java.util.TimerTask;

class SearchTimeoutTask extends TimerTask {
    final ChooseLocalPhoneUser owner;

    SearchTimeoutTask(ChooseLocalPhoneUser t) {
        this.owner = t;
    }

    public void run() {
        Message msg = Message.obtain(this.owner.showContactsHandler, 1, null);
        msg.sendToTarget();

        if (this.owner.timer != null) {
            this.owner.timer.cancel();
        }
    }
}
