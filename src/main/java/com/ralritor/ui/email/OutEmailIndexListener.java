/*
 * Jumps the user list to the first row of the section named by the chosen index letter, for
 * example "B". A -1 from the adapter means no row starts that section, and the list stays where it
 * is.
 */
package com.ralritor.ui.email;

import com.component.OnStringValueListener;

//索引监听
class OutEmailIndexListener implements OnStringValueListener {

    private final OutEmailUser user;

    OutEmailIndexListener(OutEmailUser user) {
        this.user = user;
    }

    @Override
    public void onValueSet(String value) {
        // The count check skips the lookup while the list is empty.
        if (user.userListView.getCount() > 0) {
            int position = user.userAdapter.getPositionForSection(value.charAt(0));
            if (position != -1) {
                user.userListView.setSelection(position);
            }
        }
    }
}
