/*
 * On click, passes the bound clockId and type code "3" to the adapter's submitException, which
 * starts SendResult9 for result.
 */
package com.adapter;

import android.view.View;

class ShensuEndClickListener implements View.OnClickListener {
    final AttendanceAdapter owner;
    private final String clockId;

    ShensuEndClickListener(AttendanceAdapter owner, String clockId) {
        this.owner = owner;
        this.clockId = clockId;
    }

    @Override
    public void onClick(View v) {
        owner.submitException(this.clockId, "3");
    }
}
