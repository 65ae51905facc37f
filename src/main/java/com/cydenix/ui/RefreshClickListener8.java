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
        // Ignored while nearLoadState is 1. Otherwise it requests the org standard list again and
        // hides the load-more row.
        if (activity.nearLoadState != 1) {
            activity.loadStandList(ApiUrls.getOrgStandardUrl,
                    1, "");
            activity.loadMoreLayout.setVisibility(View.GONE);
        }
    }
}
