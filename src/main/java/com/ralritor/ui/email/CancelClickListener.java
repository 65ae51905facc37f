/*
 * Cancel button handler: it leaves AddNewEmail through exitWithAddState with "false", the same
 * exit the success paths take with "true".
 */
package com.ralritor.ui.email;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AddNewEmail owner;

    CancelClickListener(AddNewEmail paramAddNewEmail) {
        owner = paramAddNewEmail;
    }

    @Override
    public void onClick(View paramView) {
        owner.exitWithAddState("false");
    }
}
