/*
 * Receives a section string from an index control and scrolls the owner's userList to the row that
 * userAdapter reports for that string's first character.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class BaoXiaoSectionListener implements OnStringValueListener {
    final BaoXiaoStepChooseUser owner;

    BaoXiaoSectionListener(BaoXiaoStepChooseUser user) {
        this.owner = user;
    }

    @Override
    public void onValueSet(String section) {
        if (this.owner.userList.getCount() > 0) {
            // Only the first character is used, so "Bob" looks up section 'B'. A result of -1
            // means no row is in that section, and the list stays where it is.
            int position = this.owner.userAdapter.getPositionForSection(section.charAt(0));
            if (position != -1) {
                this.owner.userList.setSelection(position);
            }
        }

    }
}
