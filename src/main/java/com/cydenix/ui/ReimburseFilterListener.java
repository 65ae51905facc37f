/*
 * Filter button that toggles the date popup of the reimbursement list. A tap while the popup shows
 * closes it. Otherwise both date fields are filled and the popup is shown under the menu layout.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

class ReimburseFilterListener implements View.OnClickListener {
    final AllReimburse reimburseActivity;

    ReimburseFilterListener(AllReimburse activity) {
        reimburseActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.reimburseActivity.optionPopup.isShowing()) {
            this.reimburseActivity.optionPopup.dismiss();
            return;
        }
        String today = DateUtils.formatNow("yyyy-MM-dd");
        // With no begin date stored yet, the field defaults to today minus 7 days. With no end
        // date stored, it defaults to today. Stored dates always win over these defaults.
        if (this.reimburseActivity.beginDate.equals("")) {
            this.reimburseActivity.beginTimeText.setText(DateUtils.addDays(today, -7, "yyyy-MM-dd"));
        } else {
            this.reimburseActivity.beginTimeText.setText(this.reimburseActivity.beginDate);
        }
        if (this.reimburseActivity.endDate.equals("")) {
            this.reimburseActivity.endTimeText.setText(today);
        } else {
            this.reimburseActivity.endTimeText.setText(this.reimburseActivity.endDate);
        }
        // The popup is anchored 16 pixels left of the menu layout's right edge, at its bottom.
        this.reimburseActivity.showTimePopup(this.reimburseActivity.timeText, this.reimburseActivity.menuLayout.getRight() - 16, this.reimburseActivity.menuLayout.getBottom(), 0);
    }
}
