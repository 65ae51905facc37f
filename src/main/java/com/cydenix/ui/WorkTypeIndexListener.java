/*
 * Index-bar callback that jumps the work type list to the first row of the section for the
 * keyword's first character.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class WorkTypeIndexListener implements OnStringValueListener {
    final Work_Type workType;

    WorkTypeIndexListener(Work_Type activity) {
        workType = activity;
    }

    @Override
    public void onValueSet(String keyword) {
        // Nothing happens on an empty list, and a result of -1 means no section matches, so the
        // list does not move.
        if (workType.typeListView.getCount() > 0) {
            int firstPosition = workType.adapter.getPositionForSection(keyword.charAt(0));
            if (firstPosition != -1) {
                workType.typeListView.setSelection(firstPosition);
            }
        }
    }
}
