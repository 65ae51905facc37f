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
            this.owner.chooseDeptListView.setVisibility(0);
            this.owner.deptNoDataFrame.setVisibility(8);
        }
    }
}
