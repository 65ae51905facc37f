/*
 * Hides the keyboard and toggles otherPowerLayout: when it is GONE it is shown and the icon
 * becomes process_cancel, otherwise it is hidden and the icon returns to process_add. INVISIBLE
 * counts as shown, so a tap from that state hides it.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.R;

class SendNoticeToggleClickListener implements View.OnClickListener {

    final SendNotice activity;

    SendNoticeToggleClickListener(
            SendNotice tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput(activity.inputView);
        if (activity.otherPowerLayout.getVisibility() == View.GONE) {
            activity.addPowerImage.setImageResource(R.drawable.process_cancel);
            activity.otherPowerLayout.setVisibility(View.VISIBLE);
        } else {
            activity.addPowerImage.setImageResource(R.drawable.process_add);
            activity.otherPowerLayout.setVisibility(View.GONE);
        }
    }

}
