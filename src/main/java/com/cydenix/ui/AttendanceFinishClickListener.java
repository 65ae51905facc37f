/*
 * Click handler that finishes the LL_Attendance activity, closing that screen.
 */
package com.cydenix.ui;

import android.view.View;

class AttendanceFinishClickListener implements View.OnClickListener {

    final LL_Attendance owner;

    AttendanceFinishClickListener(LL_Attendance owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }

}
