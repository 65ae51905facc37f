/*
 * Click handler that toggles the approval screen's condition popup: a showing popup is dismissed,
 * otherwise it is shown anchored to the title view.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class ApprovedDetailMenuToggleListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailMenuToggleListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.conditionPopup.isShowing()) {
            owner.conditionPopup.dismiss();
        } else {
            // The anchor is followed by a sixth of the screen width (180 on a 1080-pixel-wide
            // screen) and the title's height.
            owner.showConditionPopup(
                    owner.titleView,
                    DefaultApplication.getScreenWidth(owner) / 6,
                    owner.titleView.getHeight(),
                    0
            );
        }
    }
}
