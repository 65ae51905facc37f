/*
 * Toggles the title menu popup, dismissing it when it is showing and otherwise opening it under
 * the title view.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class TogglePopupClickListener implements View.OnClickListener {

    final ImportentControlActivity activity;

    TogglePopupClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {

        if (this.activity.menuPopup.isShowing()) {
            this.activity.menuPopup.dismiss();
        } else {
            // The x offset is a sixth of the screen width, 180 px on a 1080 px screen, and y is
            // the title view's height.
            this.activity.showMenuPopup(this.activity.titleView, DefaultApplication.getScreenWidth(this.activity) / 6, this.activity.titleView.getHeight(), 0);
        }
    }
}
