package com.cydenix.ui;

import android.view.View;

/**
 * Closes the send dialog without submitting.
 */
class CancelClickListener implements View.OnClickListener {
    final SendTaskClickListener2 owner;

    CancelClickListener(SendTaskClickListener2 sendtaskclicklistener) {
        super();
        owner = sendtaskclicklistener;
    }

    public void onClick(View view) {
        owner.owner.dialog.dismiss();
    }
}
