/*
 * Click handler for tab 0 of Receive_Person. Unlike the tab 1 handler, it reloads near users on
 * every click: it sets nearTabSelected, restarts nearPage at 0 and shows the list in place of the
 * no-data layout.
 */
package com.cydenix.ui;

import android.view.View;

class ReceivePersonSwitchClick implements View.OnClickListener {
    final Receive_Person activity;

    ReceivePersonSwitchClick(Receive_Person activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.nearTabSelected = true;
        activity.switchTab(0);
        activity.nearPage = 0;
        activity.nearNoDataLayout.setVisibility(View.GONE);
        activity.nearListView.setVisibility(View.VISIBLE);
        activity.loadNearUsers();
    }
}
