package com.cydenix.ui;

import android.view.View;

class ApprovedReCommitRetryListener implements View.OnClickListener {
    final ApprovedReCommitActivity owner;

    ApprovedReCommitRetryListener(ApprovedReCommitActivity activity) {
        this.owner = activity;
    }

    /**
     * Reloads only while noMoreFlag is not 1. The form view is restored and the no-data layout
     * hidden before loading.
     */
    @Override
    public void onClick(View view) {
        if (owner.noMoreFlag != 1) {
            owner.mainScrollView.setVisibility(View.VISIBLE);
            owner.nodataFrame.setVisibility(View.GONE);
            owner.loadFormData();
        }
    }
}
