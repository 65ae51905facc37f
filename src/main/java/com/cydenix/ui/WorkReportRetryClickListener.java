/*
 * Retry click for the work report list: unless loadState is 1, which is set after an empty short
 * list, it reloads and hides the empty-state layout.
 */
package com.cydenix.ui;

import android.view.View;

class WorkReportRetryClickListener implements View.OnClickListener {

    final LLWorkReport owner;

    WorkReportRetryClickListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.loadState != 1) {
            owner.loadReports();

            owner.emptyLayout.setVisibility(View.GONE);
        }
    }

}
