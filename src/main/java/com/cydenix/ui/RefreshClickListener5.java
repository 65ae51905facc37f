package com.cydenix.ui;

import android.view.View;

/**
 * Recounts the video attachments on tap.
 */
class RefreshClickListener5 implements View.OnClickListener {
    final SendTaskActivity owner;

    RefreshClickListener5(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        owner.confirmSaveBeforeExit();
    }
}
