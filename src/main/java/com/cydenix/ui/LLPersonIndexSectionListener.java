/*
 * Jumps personListView to the first colleague in the tapped index section.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class LLPersonIndexSectionListener implements OnStringValueListener {
    final ChooseByLLPerson owner;

    LLPersonIndexSectionListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onValueSet(String content) {
        if (owner.personListView.getCount() > 0) {
            // Expects a non-empty string, and the first char's code is the section key. A result
            // of -1 means no colleague falls in that section, so the position stays as it is.
            int key = content.charAt(0);
            int index = owner.personAdapter.getPositionForSection(key);
            if (index != -1) {
                owner.personListView.setSelection(index);
            }
        }
    }
}
