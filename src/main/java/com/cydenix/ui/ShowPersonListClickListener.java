/*
 * Shows the person list, hides the empty view and calls loadUsers. Once a load has found no
 * processes and set noDataFlag to 1, taps are ignored.
 */
package com.cydenix.ui;

import android.view.View;

class ShowPersonListClickListener implements View.OnClickListener {
    final SendReimburseChoosePerson person;

    ShowPersonListClickListener(SendReimburseChoosePerson person) {
        this.person = person;
    }

    @Override
    public void onClick(View arg0) {
        if (this.person.noDataFlag != 1) {
            this.person.personList.setVisibility(View.VISIBLE);
            this.person.noDataView.setVisibility(View.GONE);
            this.person.loadUsers();
        }
    }
}
