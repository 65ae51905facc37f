/*
 * Back button handler that hands the exit decision to TransmitTask.confirmSaveBeforeExit.
 */
package com.cydenix.ui;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {
    final TransmitTask owner;

    BackClickListener4(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void onClick(View view) {
        owner.confirmSaveBeforeExit();
    }
}
