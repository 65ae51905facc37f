/*
 * Click handler that simply finishes the Re_SetPassword activity, returning to whatever screen
 * lies beneath it.
 */
package com.cydenix.ui;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final Re_SetPassword activity;

    FinishClickListener2(Re_SetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
