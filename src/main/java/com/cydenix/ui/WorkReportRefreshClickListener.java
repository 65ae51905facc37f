/*
 * Retries the work report request and hides the empty layout. It does nothing while loadState is
 * 1, the value the response listener sets after an empty first result.
 */
package com.cydenix.ui;

import android.view.View;

class WorkReportRefreshClickListener implements View.OnClickListener {
    final AllWorkReport owner;

    WorkReportRefreshClickListener(AllWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.loadState != 1) {
            owner.requestWorkReportList();
            owner.emptyLayout.setVisibility(View.GONE);
        }
    }
}
