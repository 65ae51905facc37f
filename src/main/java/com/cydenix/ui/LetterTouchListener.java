/*
 * Jumps the Receive_Person list to the section of the touched index letter. The first character of
 * the value is looked up in personAdapter. An empty list or a result of -1 leaves the scroll
 * position alone.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class LetterTouchListener implements OnStringValueListener {
    final Receive_Person personActivity;

    LetterTouchListener(Receive_Person personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onValueSet(String value) {
        if (personActivity.choosePersonListView.getCount() > 0) {
            int pos = personActivity.personAdapter.getPositionForSection(value.charAt(0));
            if (pos != -1) {
                personActivity.choosePersonListView.setSelection(pos);
            }
        }
    }
}
