/*
 * Forwards a tap on a user row's arrow icon to the user picker, passing the row position and
 * leaving the keyboard as it is.
 */
package com.galvotec;

import android.view.View;

import com.cydenix.ui.UserSelectListener;

class UserIconListener implements View.OnClickListener {
    private final UserSelectListener picker;
    private final int position;

    UserIconListener(UserSelectListener picker,int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        picker.selectRow(position);
    }
}
