package com.cydenix.ui;

import android.view.View;

class StandardListToggleClickListener implements
        View.OnClickListener {

    final Run_Standard activity;

    StandardListToggleClickListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        // State 1 means the last load came back empty; clicks are ignored until the search tab
        // resets it.
        if (activity.loadState == 1) {
            return;
        }
        activity.loadCmpStandards();
        activity.cmpListView.setVisibility(View.VISIBLE);
        activity.cmpEmptyFrame.setVisibility(View.GONE);
    }

}
