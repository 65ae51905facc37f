/*
 * Sends a click on the SendTask screen on to its confirmSaveBeforeExit method, and does nothing
 * more.
 */
package com.cydenix.ui;

import android.view.View;

class ResetTaskClickListener implements View.OnClickListener {
    final SendTask outer;
    ResetTaskClickListener(SendTask o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        outer.confirmSaveBeforeExit();
    }
}
