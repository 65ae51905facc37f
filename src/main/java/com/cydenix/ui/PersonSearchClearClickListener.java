/*
 * Closes the person chooser by passing an empty keyword to finishWithResult, the same call
 * PersonSubmitClickListener makes with the chosen one.
 */
package com.cydenix.ui;

import android.view.View;

class PersonSearchClearClickListener implements View.OnClickListener {
    final SendReimburseChoosePerson person;

    PersonSearchClearClickListener(SendReimburseChoosePerson person) {
        this.person = person;
    }

    @Override
    public void onClick(View arg0) {
        this.person.finishWithResult("");
    }
}
