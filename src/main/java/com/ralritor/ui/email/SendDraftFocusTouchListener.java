package com.ralritor.ui.email;

import android.view.MotionEvent;
import android.view.View;

class SendDraftFocusTouchListener implements View.OnTouchListener {
    final SendDraftEmail sendDraftEmail;

    SendDraftFocusTouchListener(SendDraftEmail sendDraftEmail) {
        this.sendDraftEmail = sendDraftEmail;
    }

    /**
     * Returns false so the view still receives the touch for focus and typing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        sendDraftEmail.showCopyToRow();
        // The send button is shown only while copyUsers is empty.
        if (sendDraftEmail.copyUsers.length() > 0) {
        } else {
            sendDraftEmail.showView(sendDraftEmail.sendButton);
        }
        return false;
    }
}
