/*
 * Retry click for the attendance list: unless loadState marks an empty result (1), it reloads,
 * shows the list view and hides the empty-state layout.
 */
package com.cydenix.ui;

import android.view.View;

class AttendanceRetryClickListener implements View.OnClickListener {

    final LL_Attendance owner;

    AttendanceRetryClickListener(LL_Attendance owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.loadState != 1) {
            owner.loadAttendance();

            owner.attendanceListView.setVisibility(View.VISIBLE);
            owner.emptyLayout.setVisibility(View.GONE);
        }
    }

}
