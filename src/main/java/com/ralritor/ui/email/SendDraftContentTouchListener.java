package com.ralritor.ui.email;

import android.view.MotionEvent;
import android.view.View;

class SendDraftContentTouchListener implements View.OnTouchListener {
    final SendDraftEmail sendDraftEmail;

    SendDraftContentTouchListener(SendDraftEmail sendDraftEmail) {
        this.sendDraftEmail = sendDraftEmail;
    }

    /**
     * Returns false so the view still receives the touch for focus and typing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        sendDraftEmail.openReceiveUserLayout.setVisibility(View.VISIBLE);
        // The send button is shown only while receiveUsers is empty.
        if (sendDraftEmail.receiveUsers.length() > 0) {
        } else {
            sendDraftEmail.showView(sendDraftEmail.sendButton);
        }
        return false;
    }
}
