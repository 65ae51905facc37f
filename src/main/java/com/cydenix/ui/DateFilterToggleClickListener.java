/*
 * Toggles the date-range popup: a tap while it shows closes it, and otherwise both fields are
 * prefilled and the popup opens.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

class DateFilterToggleClickListener
implements View.OnClickListener {
    final TaskActivity activity;

    DateFilterToggleClickListener(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        if (this.activity.timePopup.isShowing()) {
            this.activity.timePopup.dismiss();
        } else {
            final String currentDate = DateUtils.formatNow("yyyy-MM-dd");
            // With no stored range, the fields default to seven days before today through today.
            // Stored dates win, so reopening shows the last range that was applied.
            if (this.activity.beginDate.equals("")) {
                this.activity.beginTimeText.setText(DateUtils.addDays(currentDate, -7, "yyyy-MM-dd"));
            } else {
                this.activity.beginTimeText.setText(this.activity.beginDate);
            }
            if (this.activity.endDate.equals("")) {
                this.activity.endTimeText.setText(currentDate);
            } else {
                this.activity.endTimeText.setText(this.activity.endDate);
            }
            // The anchor is 16 pixels left of the menu layout's right edge, at its bottom.
            this.activity.showOptionPopup(this.activity.timesText, this.activity.menuLayout.getRight() - 16, this.activity.menuLayout.getBottom(), 0);
        }
    }
}
