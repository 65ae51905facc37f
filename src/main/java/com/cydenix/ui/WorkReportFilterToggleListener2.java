/*
 * Toggles the AllWorkReport date filter popup. When opening it, a blank stored begin date is
 * replaced in its field by seven days before today, and a blank end date by today. Stored dates
 * are shown as they are. These defaults only fill the fields; beginDate and endDate change only
 * when a query runs.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

class WorkReportFilterToggleListener2 implements View.OnClickListener {
    final AllWorkReport owner;

    WorkReportFilterToggleListener2(AllWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.optionPopup.isShowing()) {
            owner.optionPopup.dismiss();
        } else {
            String Today = DateUtils.formatNow("yyyy-MM-dd");

            if (owner.beginDate.equals("")) {
                owner.beginTimeText.setText(DateUtils.addDays(Today, -7, "yyyy-MM-dd"));
            } else
                owner.beginTimeText.setText(owner.beginDate);

            if (owner.endDate.equals(""))
                owner.endTimeText.setText(Today);
            else
                owner.endTimeText.setText(owner.endDate);

            // The popup is placed using menuLayout's right edge minus 16 and its bottom as offsets
            // from anchorView.
            owner.showTimePopup(owner.anchorView, owner.menuLayout.getRight() - 16, owner.menuLayout.getBottom(), 0);
        }

    }
}
