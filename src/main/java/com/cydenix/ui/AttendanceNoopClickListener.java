/*
 * Click handler whose onClick is empty, for views that should accept taps without any effect.
 */
package com.cydenix.ui;

import android.view.View;

class AttendanceNoopClickListener implements View.OnClickListener {

    final LL_Attendance owner;

    AttendanceNoopClickListener(LL_Attendance owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 什么都不做
    }

}
