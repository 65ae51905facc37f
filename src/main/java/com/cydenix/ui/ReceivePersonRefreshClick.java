/*
 * Click handler for tab 1 of Receive_Person. It switches to that tab, and only when the person
 * list is empty does it reset personPage to 0, show the list, hide the no-data layout and call
 * loadDepartments.
 */
package com.cydenix.ui;

import android.view.View;

class ReceivePersonRefreshClick implements View.OnClickListener {
    final Receive_Person activity;

    ReceivePersonRefreshClick(Receive_Person activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.switchTab(1);
        if (activity.choosePersonListView.getCount() <= 0) {
            activity.personPage = 0;
            activity.choosePersonListView.setVisibility(View.VISIBLE);
            activity.personNoDataLayout.setVisibility(View.GONE);
            activity.loadDepartments();
        }
    }
}
