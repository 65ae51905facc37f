/*
 * Scrolls the person list to the section for the first character of the index value. It does
 * nothing on an empty list or when the adapter returns -1. An empty string throws at charAt(0).
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class SectionIndexListener implements OnStringValueListener {
    final SendReimburseChoosePerson person;

    SectionIndexListener(SendReimburseChoosePerson person) {
        this.person = person;
    }

    @Override
    public void onValueSet(String s) {
        int position;
        if (this.person.personList.getCount() > 0 && (position = this.person.adapter.getPositionForSection(s.charAt(0))) != -1) {
            this.person.personList.setSelection(position);
        }
    }
}
