package com.cydenix.ui;

import android.view.View;

class DetailCloseClick implements View.OnClickListener {
    final OtherReimburseDetail activity;

    DetailCloseClick(OtherReimburseDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With emptyFlag 1 the click does nothing; otherwise the detail reloads and the hint is
        // hidden.
        if (activity.emptyFlag != 1) {
            activity.loadDetail();
            activity.noDataFrame.setVisibility(View.GONE);
        }
    }
}
