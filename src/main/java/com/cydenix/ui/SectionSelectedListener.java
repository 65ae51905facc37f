/*
 * Jumps personList to the row that personAdapter reports for the first character of the chosen
 * section string. A result of -1 means no such row, and the list stays put.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class SectionSelectedListener implements OnStringValueListener {
    final Approver_Activity owner;

    SectionSelectedListener(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onValueSet(String section) {
        if (this.owner.personList.getCount() > 0) {
            int position = this.owner.personAdapter.getPositionForSection(section.charAt(0));
            if (position != -1) {
                this.owner.personList.setSelection(position);
            }
        }

    }
}
