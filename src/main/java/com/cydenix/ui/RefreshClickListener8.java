package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.ApiUrls;

class RefreshClickListener8 implements View.OnClickListener {

    final StandardActivity activity;

    RefreshClickListener8(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored while emptyState is 1 (the list came back empty). Otherwise it requests the org
        // standard list again and hides the no-data view.
        if (activity.emptyState != 1) {
            activity.loadStandList(ApiUrls.getOrgStandardUrl,
                    1, "");
            activity.noDataLayout.setVisibility(View.GONE);
        }
    }
}
