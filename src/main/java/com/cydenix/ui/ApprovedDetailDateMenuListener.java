/*
 * Click handler that toggles the date-range popup. Before showing it, the begin and end fields are
 * filled from the stored beginDate and endDate, or from defaults when those are empty.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

class ApprovedDetailDateMenuListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailDateMenuListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (owner.timePopup.isShowing()) {
            owner.timePopup.dismiss();
        } else {
            String endDate = DateUtils.formatNow("yyyy-MM-dd");
            // With no stored begin date the field defaults to seven days before today, both as
            // yyyy-MM-dd text.
            if (owner.beginDate.equals("")) {
                owner.beginTimeText.setText(DateUtils.addDays(endDate, -7, "yyyy-MM-dd"));
            } else {
                owner.beginTimeText.setText(owner.beginDate);
            }
            if (owner.endDate.equals("")) {
                owner.endTimeText.setText(endDate);
            } else {
                owner.endTimeText.setText(owner.endDate);
            }
            // The popup is anchored to timesText, 16 pixels left of menuLayout's right edge and at
            // its bottom.
            owner.showTimePopup(owner.timesText, owner.menuLayout.getRight() - 16, owner.menuLayout.getBottom(), 0);
        }
    }
}
