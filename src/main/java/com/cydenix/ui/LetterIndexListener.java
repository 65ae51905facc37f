/*
 * Scrolls the sorted person list to the first person under the letter picked on the index bar,
 * using the adapter's section lookup.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class LetterIndexListener implements OnStringValueListener {
    final SendTaskTo_HLevel level;

    LetterIndexListener(SendTaskTo_HLevel activity) {
        this.level = activity;
    }

    @Override
    public void onValueSet(String selected) {
        int position;
        // The count check skips the lookup while the list is empty, and a position of -1 means no
        // entry starts with that character.
        if (this.level.personListView.getCount() > 0) {
            position = this.level.nearAdapter.getPositionForSection(selected.charAt(0));
            if (position != -1) {
                this.level.personListView.setSelection(position);
            }
        }
    }
}
