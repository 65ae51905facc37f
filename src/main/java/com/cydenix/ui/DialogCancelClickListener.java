/*
 * Closes the send-task dialog held in SendTask's dialog field, reached through the
 * SendTaskClickListener that created it.
 */
package com.cydenix.ui;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final SendTaskClickListener outer;
    DialogCancelClickListener(SendTaskClickListener o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        outer.outer.dialog.dismiss();
    }
}
