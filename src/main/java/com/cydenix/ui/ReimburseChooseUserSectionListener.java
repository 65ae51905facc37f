/*
 * Scrolls the approver list to the section picked from an index by looking up the value's first
 * character with getPositionForSection.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class ReimburseChooseUserSectionListener implements OnStringValueListener {
    final ReimburseRunStepChooseUser activity;

    ReimburseChooseUserSectionListener(ReimburseRunStepChooseUser activity) {
        this.activity = activity;
    }
    @Override
    public void onValueSet(String value) {
        if (activity.listUser.getCount() > 0) {
            int p = activity.adapter.getPositionForSection(value.charAt(0));
            // -1 means no section matched, so the list stays where it is; an empty list skips the
            // lookup entirely.
            if (p != -1) {
                activity.listUser.setSelection(p);
            }
        }
    }
}
