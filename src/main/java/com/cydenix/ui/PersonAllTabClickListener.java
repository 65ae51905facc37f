/*
 * Switches Run_Person to its first tab, sets tabChanged and selectedTab to 0, shows nearListView
 * over its empty frame and calls loadNearbyUsers on every click, even when the list already has
 * rows.
 */
package com.cydenix.ui;

import android.view.View;

class PersonAllTabClickListener implements View.OnClickListener {

    final Run_Person activity;

    PersonAllTabClickListener(
            Run_Person tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(0);
        activity.tabChanged = true;
        activity.selectedTab = 0;
        activity.nearEmptyFrame.setVisibility(View.GONE);
        activity.nearListView.setVisibility(View.VISIBLE);
        activity.loadNearbyUsers();
    }

}
