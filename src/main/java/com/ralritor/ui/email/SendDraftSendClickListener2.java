package com.ralritor.ui.email;

import android.view.View;

class SendDraftSendClickListener2 implements View.OnClickListener {
    final SendDraftEmail sendDraftEmail;

    SendDraftSendClickListener2(SendDraftEmail sendDraftEmail) {
        this.sendDraftEmail = sendDraftEmail;
    }

    @Override
    public void onClick(View v) {
        // Reset the draft flag first so this click is handled as a send, not a save.
        sendDraftEmail.saveDraftFlag = 0;
        SendDraftEmail.callSendDraft(sendDraftEmail, "send");
    }
}
