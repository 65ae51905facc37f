/*
 * Toggles the date filter popup. A click while it is showing closes it; otherwise the date fields
 * are prefilled and the popup is shown below the menu layout.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

class FilterPopupClickListener implements View.OnClickListener {

    final ImportentControlActivity activity;

    FilterPopupClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {

        if (this.activity.timePopup.isShowing()) {
            this.activity.timePopup.dismiss();
            return;
        }
        // Empty stored dates get defaults, begin 365 days before today and end today, so an unset
        // filter shows a one-year range ending now.
        String todayTime = DateUtils.formatNow("yyyy-MM-dd");
        if (this.activity.beginDate.equals("")) {
            this.activity.beginTimeView.setText(DateUtils.addDays(todayTime, -365, "yyyy-MM-dd"));
        } else {
            this.activity.beginTimeView.setText(this.activity.beginDate);
        }
        if (this.activity.endDate.equals("")) {
            this.activity.endTimeView.setText(todayTime);
        } else {
            this.activity.endTimeView.setText(this.activity.endDate);
        }
        // The popup is anchored to timesText, with x 16 px left of the menu layout's right edge
        // and y at its bottom.
        this.activity.showTimePopup(this.activity.timesText, this.activity.menuLayout.getRight() - 16, this.activity.menuLayout.getBottom(), 0);

    }
}
