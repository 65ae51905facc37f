/*
 * Click handler that closes the QueQinOfAllDay screen through its finishWithResult, so the caller
 * receives whatever result that method sets.
 */
package com.cydenix.ui;

import android.view.View;

class AllDayRefreshClickListener implements View.OnClickListener {
    final QueQinOfAllDay queQinOfAllDay;

    AllDayRefreshClickListener(QueQinOfAllDay queQinOfAllDay) {
        this.queQinOfAllDay = queQinOfAllDay;
    }

    @Override
    public void onClick(View v) {
        queQinOfAllDay.finishWithResult();
    }
}
