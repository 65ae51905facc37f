package com.cydenix.ui;

import android.view.View;

class ApprovedReCommitRetryListener implements View.OnClickListener {
    final ApprovedReCommitActivity owner;

    ApprovedReCommitRetryListener(ApprovedReCommitActivity activity) {
        this.owner = activity;
    }

    /**
     * Reloads only while loadState is not 1 (a form without fields). The form view is restored and the no-data layout
     * hidden before loading.
     */
    @Override
    public void onClick(View view) {
        if (owner.loadState != 1) {
            owner.mainScrollView.setVisibility(View.VISIBLE);
            owner.nodataFrame.setVisibility(View.GONE);
            owner.loadFormData();
        }
    }
}
