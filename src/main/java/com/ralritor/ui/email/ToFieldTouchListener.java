package com.ralritor.ui.email;

import android.view.MotionEvent;
import android.view.View;

class ToFieldTouchListener implements View.OnTouchListener {
    final SendEmail sendEmail;

    ToFieldTouchListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    /**
     * Returns false so the view still receives the touch for focus and typing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        sendEmail.openReceiveUserLayout.setVisibility(View.VISIBLE);
        // The send button is shown only while toUserList is empty.
        if (sendEmail.toUserList.length() > 0) {
        } else {
            sendEmail.showView(sendEmail.sendButton);
        }
        return false;
    }
}
