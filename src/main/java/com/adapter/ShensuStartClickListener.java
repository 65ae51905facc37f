/*
 * On click, passes the bound clockId and type code "2" to the adapter's submitException, which
 * starts SendResult9 for result.
 */
package com.adapter;

import android.view.View;

class ShensuStartClickListener implements View.OnClickListener {
    final AttendanceAdapter owner;
    private final String clockId;

    ShensuStartClickListener(AttendanceAdapter owner, String clockId) {
        this.owner = owner;
        this.clockId = clockId;
    }

    @Override
    public void onClick(View v) {
        owner.submitException(this.clockId, "2");
    }
}
