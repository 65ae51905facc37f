/*
 * Main-thread handler for ChooseLocalPhoneUser that reloads the contact list when a message with
 * what equal to 1 arrives; any other message is ignored.
 */
package com.ralritor.ui.email;

import android.os.Handler;
import android.os.Message;

class ChooseUserRefreshHandler extends Handler {
    final ChooseLocalPhoneUser owner;

    ChooseUserRefreshHandler(ChooseLocalPhoneUser paramChooseLocalPhoneUser) {
        owner = paramChooseLocalPhoneUser;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1)
            owner.loadContacts();
    }
}
