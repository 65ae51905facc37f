/*
 * On click, sends the bound clockId through submitException with code "0" when the adapter's
 * allowAppeal is set and "1" otherwise, read at tap time.
 */
package com.adapter;

import android.view.View;

class ShensuQqClickListener implements View.OnClickListener {
    final AttendanceAdapter owner;
    private final String clockId;

    ShensuQqClickListener(AttendanceAdapter owner, String clockId) {
        this.owner = owner;
        this.clockId = clockId;
    }

    @Override
    public void onClick(View v) {
        if (owner.allowAppeal) {
            owner.submitException(this.clockId, "0");
        } else {
            owner.submitException(this.clockId, "1");
        }
    }
}
