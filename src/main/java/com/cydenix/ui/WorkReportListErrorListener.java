/*
 * Volley error callback for the work report list: it hides progress, re-enables pull-to-load,
 * resets loadState to 0 so WorkReportRetryClickListener will reload, and shows the loading-failed
 * text.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class WorkReportListErrorListener implements Response.ErrorListener {

    final LLWorkReport owner;

    WorkReportListErrorListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.reportListView.setPullLoadEnable(true);
        owner.loadState = 0;

        String strFail = owner.getResources().getString(R.string.loading_failed);
        owner.showNoData(strFail);
    }

}
