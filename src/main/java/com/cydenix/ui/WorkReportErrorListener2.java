/*
 * Handles a failed Volley request for the work report list by hiding progress, re-enabling pull
 * loading and showing the load-failed message.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class WorkReportErrorListener2 implements Response.ErrorListener {
    final AllWorkReport owner;

    WorkReportErrorListener2(AllWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {

        owner.dismissProgress();
        owner.listView.setPullLoadEnable(true);
        // Resetting loadState to 0 lets WorkReportRefreshClickListener retry, which it refuses
        // while loadState is 1.
        owner.loadState = 0;
        owner.showEmptyMessage(owner.getResources().getString(R.string.loading_failed));
    }

}
