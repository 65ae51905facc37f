/*
 * Click handler that finishes RegistDetail, returning to the activity below it on the back stack.
 */
package com.cydenix.ui;

import android.view.View;

class RegistDetailCloseClick implements View.OnClickListener {
    final RegistDetail activity;

    RegistDetailCloseClick(RegistDetail activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
