/*
 * Retries the full-day attendance request from the no-data frame and hides that frame. After an
 * empty server answer has set noDataFlag to 1, taps do nothing.
 */
package com.cydenix.ui;

import android.view.View;

class ReloadAllDayClickListener implements View.OnClickListener {
    final QueQinOfAllDay queQinOfAllDay;

    ReloadAllDayClickListener(QueQinOfAllDay queQinOfAllDay) {
        this.queQinOfAllDay = queQinOfAllDay;
    }

    @Override
    public void onClick(View v) {
        if (queQinOfAllDay.noDataFlag != 1) {
            queQinOfAllDay.requestAttendance();
            queQinOfAllDay.noDataFrame.setVisibility(View.GONE);
        }
    }
}
