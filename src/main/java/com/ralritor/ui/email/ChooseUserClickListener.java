/*
 * Sends the user back from the contact picker by calling exitWithContacts on its owner on every
 * click.
 */
package com.ralritor.ui.email;

import android.view.View;

// 返回选择的用户
class ChooseUserClickListener implements View.OnClickListener {
    final ChooseLocalPhoneUser owner;

    ChooseUserClickListener(ChooseLocalPhoneUser t) {
        this.owner = t;
    }

    @Override
    public void onClick(View v) {
        this.owner.exitWithContacts();
    }
}
