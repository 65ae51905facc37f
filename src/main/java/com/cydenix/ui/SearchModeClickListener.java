/*
 * Switches Approver_Activity to mode 1 through access$500. It loads personList only while the list
 * is empty, after resetting personDataState to 0 and showing the list in place of its no-data
 * layout.
 */
package com.cydenix.ui;

import android.view.View;

class SearchModeClickListener implements View.OnClickListener {
    final Approver_Activity owner;

    SearchModeClickListener(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        Approver_Activity.access$500(this.owner, 1);
        if (this.owner.personList.getCount() <= 0) {
            this.owner.personDataState = 0;
            this.owner.personList.setVisibility(View.VISIBLE);
            this.owner.personNoDataLayout.setVisibility(View.GONE);
            this.owner.loadPersonUsers();
        }

    }
}
