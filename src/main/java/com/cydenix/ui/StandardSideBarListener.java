/*
 * Scrolls cmpListView to the first row of the section for the side-bar value's first character;
 * nothing happens while the list is empty or the adapter returns -1, and the value must be
 * non-empty.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class StandardSideBarListener implements OnStringValueListener {

    final Run_Standard activity;

    StandardSideBarListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onValueSet(String mNewVal) {
        if (activity.cmpListView.getCount() > 0) {
            int pos = activity.cmpAdapter.getPositionForSection(mNewVal.charAt(0));
            if (pos != -1) {
                activity.cmpListView.setSelection(pos);
            }
        }
    }

}
