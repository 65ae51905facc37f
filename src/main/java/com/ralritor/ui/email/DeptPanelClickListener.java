/*
 * Tap handler for the department empty panel: unless deptCount is 1, which DeptResponseListener
 * sets when the server returned no departments, it reloads and shows the list again.
 */
package com.ralritor.ui.email;

import android.view.View;

class DeptPanelClickListener implements View.OnClickListener {
    final Email_CpyPerson owner;

    DeptPanelClickListener(Email_CpyPerson owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.deptCount != 1) {
            this.owner.loadAllPersons();
            this.owner.chooseDeptListView.setVisibility(View.VISIBLE);
            this.owner.deptNoDataFrame.setVisibility(View.GONE);
        }
    }
}
