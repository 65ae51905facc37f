/*
 * Click handler that toggles the reimbursement screen's popup menu: a showing popup is dismissed,
 * otherwise it is shown anchored to the title text.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class ApplyReimburseMenuToggleListener implements View.OnClickListener {
    final ApplyReimburse owner;

    ApplyReimburseMenuToggleListener(ApplyReimburse activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        } else {
            // The anchor is followed by a sixth of the screen width (180 on a 1080-pixel-wide
            // screen) and the title's height.
            owner.showPopupWindow(
                    owner.titleText,
                    DefaultApplication.getScreenWidth(owner) / 6,
                    owner.titleText.getHeight(),
                    0
            );
        }
    }
}
