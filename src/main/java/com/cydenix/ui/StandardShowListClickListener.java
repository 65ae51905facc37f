/*
 * Calls loadStandards and shows nearListView over its empty frame, unless selectedTab is 1, the
 * value set when the organisation reply had no data.
 */
package com.cydenix.ui;

import android.view.View;

class StandardShowListClickListener implements View.OnClickListener {

    final Run_Standard activity;

    StandardShowListClickListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedTab == 1) {
            return;
        }
        activity.loadStandards();
        activity.nearListView.setVisibility(View.VISIBLE);
        activity.nearEmptyFrame.setVisibility(View.GONE);
    }

}
