/*
 * Toggles the ApplyNotice option popup. A tap closes it if it is showing. Otherwise it is anchored
 * to the title with an x offset of one sixth of the screen width (180 on a 1080-wide screen) and a
 * y offset equal to the title's height.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class ApplyNoticePopupToggleListener implements View.OnClickListener {
    final ApplyNotice owner;

    ApplyNoticePopupToggleListener(ApplyNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.optionPopup.isShowing()) {
            owner.optionPopup.dismiss();
        } else {
            owner.showPopup(owner.titleText, DefaultApplication.getScreenWidth(owner) / 6, owner.titleText.getHeight(), 0);
        }
    }
}
