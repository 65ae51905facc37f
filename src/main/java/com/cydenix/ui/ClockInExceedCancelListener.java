/*
 * Cancel button of the clock-in out-of-range dialog. It only closes the dialog, so nothing is
 * submitted and exceptionType stays "2".
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class ClockInExceedCancelListener implements DialogInterface.OnClickListener {
    final ClockInClickListener clockIn;

    ClockInExceedCancelListener(ClockInClickListener clockIn) {
        this.clockIn = clockIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
