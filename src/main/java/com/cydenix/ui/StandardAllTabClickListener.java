/*
 * Switches Run_Standard to its first tab and sets tabChanged; only while nearListView has no rows
 * does it set selectedTab to 0, show the list over its empty frame and call loadStandards, so
 * returning to a filled tab does not reload.
 */
package com.cydenix.ui;

import android.view.View;

class StandardAllTabClickListener implements View.OnClickListener {

    final Run_Standard activity;

    StandardAllTabClickListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(0);
        activity.tabChanged = true;
        if (activity.nearListView.getCount() <= 0) {
            activity.selectedTab = 0;
            activity.nearEmptyFrame.setVisibility(View.GONE);
            activity.nearListView.setVisibility(View.VISIBLE);
            activity.loadStandards();
        }
    }

}
