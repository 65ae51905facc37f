/*
 * Cancel button of the late-and-out-of-range dialog. It only closes the dialog, so nothing is
 * submitted even though the late clock-in was already accepted.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class LateArrivalCancelListener implements DialogInterface.OnClickListener {
    final LateArrivalDialogListener lateArrival;

    LateArrivalCancelListener(LateArrivalDialogListener lateArrival) {
        this.lateArrival = lateArrival;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
