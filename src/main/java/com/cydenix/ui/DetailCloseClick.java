package com.cydenix.ui;

import android.view.View;

class DetailCloseClick implements View.OnClickListener {
    final OtherReimburseDetail activity;

    DetailCloseClick(OtherReimburseDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With viewMode 1 the click does nothing; otherwise the detail reloads and the hint is
        // hidden.
        if (activity.viewMode != 1) {
            activity.loadDetail();
            activity.hintLayout.setVisibility(View.GONE);
        }
    }
}
