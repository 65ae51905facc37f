/*
 * Moves personListView to the first row of the section named by the chosen index letter, looked up
 * through the adapter's getPositionForSection.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class SectionIndexListener2 implements OnStringValueListener {
    final ConditionLLPersonOfProcess conditionProcess;

    SectionIndexListener2(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onValueSet(String value) {
        // Nothing happens while the list is empty, and a position of -1, meaning no matching
        // section, leaves the list where it is.
        if (conditionProcess.personListView.getCount() > 0) {
            int position = conditionProcess.personAdapter.getPositionForSection(value.charAt(0));
            if (position != -1) {
                conditionProcess.personListView.setSelection(position);
            }
        }
    }
}
