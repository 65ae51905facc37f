/*
 * Cancel button of the early-leave dialog. It only closes the dialog, so nothing is submitted and
 * exceptionType stays "3" on SignOn.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class EarlyLeaveCancelListener implements DialogInterface.OnClickListener {
    final ClockInClickListener clockIn;

    EarlyLeaveCancelListener(ClockInClickListener clockIn) {
        this.clockIn = clockIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
