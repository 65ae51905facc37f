/*
 * Cancel button of the late clock-in dialog. It only closes the dialog, so nothing is submitted
 * and exceptionType stays "2" on SignOn.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class ClockInCancelListener implements DialogInterface.OnClickListener {
    final ClockInClickListener clockIn;

    ClockInCancelListener(ClockInClickListener clockIn) {
        this.clockIn = clockIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
