/*
 * Toggles the AllDocument date-filter popup. A showing popup is dismissed; otherwise the begin and
 * end fields are prefilled and the popup is shown at menuLayout's bottom-right corner.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

class ConditionClickListener implements View.OnClickListener {
    final AllDocument owner;

    ConditionClickListener(AllDocument alldocument) {
        owner = alldocument;
    }

    public void onClick(View view) {
        if (owner.optionPopup.isShowing()) {
            owner.optionPopup.dismiss();
        } else {
            String s = DateUtils.formatNow("yyyy-MM-dd");
            // With no saved begin date, the default is seven days before today, so the 10th of a
            // month gives the 3rd.
            if (owner.beginDate.equals("")) {
                owner.beginTimeText.setText(DateUtils.addDays(s, -7, "yyyy-MM-dd"));
            } else {
                owner.beginTimeText.setText(owner.beginDate);
            }
            // With no saved end date, the end field shows today.
            if (owner.endDate.equals("")) {
                owner.endTimeText.setText(s);
            } else {
                owner.endTimeText.setText(owner.endDate);
            }
            // The x position is menuLayout's right edge minus 16.
            owner.showPopup(owner.timesText, owner.menuLayout.getRight() + -16, owner.menuLayout.getBottom(), 0);
        }
    }
}
