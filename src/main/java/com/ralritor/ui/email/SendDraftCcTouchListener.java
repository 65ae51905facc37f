package com.ralritor.ui.email;

import android.view.MotionEvent;
import android.view.View;

class SendDraftCcTouchListener implements View.OnTouchListener {
    final SendEmail sendEmail;

    SendDraftCcTouchListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    /**
     * Returns false so the view still receives the touch for focus and typing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        sendEmail.showCopyToRow();
        // The send button is shown only while copyToUserList is empty.
        if (sendEmail.copyToUserList.length() > 0) {
        } else {
            sendEmail.showView(sendEmail.sendButton);
        }
        return false;
    }
}
