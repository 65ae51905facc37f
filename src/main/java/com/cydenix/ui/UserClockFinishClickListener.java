package com.cydenix.ui;

import android.view.View;

/**
 * Closes the screen through finishWithResult.
 */
class UserClockFinishClickListener implements View.OnClickListener {
    final UserClock owner;

    UserClockFinishClickListener(UserClock userclock) {
        owner = userclock;
    }

    public void onClick(View view) {
        owner.finishWithResult();
    }
}
