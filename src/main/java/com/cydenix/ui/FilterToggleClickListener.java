/*
 * Toggles the task-type menu popup and opens it under the title bar when it is closed.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class FilterToggleClickListener
implements View.OnClickListener {
    final TaskActivity activity;

    FilterToggleClickListener(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        if (this.activity.optionPopup3.isShowing()) {
            this.activity.optionPopup3.dismiss();
        } else {
            int viewX = DefaultApplication.getScreenWidth(this.activity);
            // On a 1080-pixel-wide screen the x offset is 180, and the y offset is the title's
            // height.
            this.activity.showOptionMenu(this.activity.mainTitle, viewX /= 6, this.activity.mainTitle.getHeight(), 0);
        }
    }
}
