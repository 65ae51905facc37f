/*
 * Cancel button of the clock-out out-of-range dialog. It only closes the dialog, so nothing is
 * submitted and exceptionType stays "3".
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class ClockOutExceedCancelListener implements DialogInterface.OnClickListener {
    final ClockInClickListener clockIn;

    ClockOutExceedCancelListener(ClockInClickListener clockIn) {
        this.clockIn = clockIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
