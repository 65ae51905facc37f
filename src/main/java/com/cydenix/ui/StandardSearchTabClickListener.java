/*
 * Switches Run_Standard to its second tab; only while cmpListView has no rows does it reset
 * loadState to 0, which re-enables StandardListToggleClickListener, show the list over its empty
 * frame and call loadCmpStandards.
 */
package com.cydenix.ui;

import android.view.View;

class StandardSearchTabClickListener implements View.OnClickListener {

    final Run_Standard activity;

    StandardSearchTabClickListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
        if (activity.cmpListView.getCount() <= 0) {
            activity.loadState = 0;
            activity.cmpListView.setVisibility(View.VISIBLE);
            activity.cmpEmptyFrame.setVisibility(View.GONE);
            activity.loadCmpStandards();
        }
    }

}
