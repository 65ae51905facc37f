package com.cydenix.ui;

import android.view.View;

/**
 * Closes the screen through finishWithResult.
 */
class FinishClickListener implements View.OnClickListener {
    final UserClock owner;

    FinishClickListener(UserClock userclock) {
        owner = userclock;
    }

    public void onClick(View view) {
        owner.finishWithResult();
    }
}
