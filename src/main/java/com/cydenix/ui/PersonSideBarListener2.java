/*
 * Scrolls userListView to the first row of the section matching the first character of the
 * side-bar value; nothing happens while the list is empty or the adapter returns -1, and the value
 * must be non-empty.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class PersonSideBarListener2 implements OnStringValueListener {

    final Run_Person activity;

    PersonSideBarListener2(
            Run_Person tit) {
        this.activity = tit;
    }

    @Override
    public void onValueSet(String mNewVal) {
        if (activity.userListView.getCount() > 0) {
            int pos = activity.userAdapter.getPositionForSection(mNewVal.charAt(0));
            if (pos != -1) {
                activity.userListView.setSelection(pos);
            }
        }

    }

}
