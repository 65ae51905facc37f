/*
 * Switches Email_CpyPerson to tab 1. Only when the department list has no rows yet does it reset
 * deptCount, show the list instead of the empty frame, and load the data.
 */
package com.ralritor.ui.email;

import android.view.View;

class DeptTabClickListener implements View.OnClickListener {
    final Email_CpyPerson owner;

    DeptTabClickListener(Email_CpyPerson owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.switchTab(1);
        if (this.owner.chooseDeptListView.getCount() <= 0) {
            this.owner.deptCount = 0;
            this.owner.deptNoDataFrame.setVisibility(View.GONE);
            this.owner.chooseDeptListView.setVisibility(View.VISIBLE);
            this.owner.loadAllPersons();
        }
    }
}
