/*
 * Volley error callback for the reimbursement list. It closes the progress dialog, keeps
 * pull-to-load enabled, and shows the loading-failed text as the empty message.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ReimburseErrorListener implements Response.ErrorListener {
    final AllReimburse reimburseActivity;

    ReimburseErrorListener(AllReimburse activity) {
        reimburseActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        this.reimburseActivity.dismissProgress();
        this.reimburseActivity.listView.setPullLoadEnable(true);
        // An emptyFlag of 0 lets ReimburseRefreshListener2 request the list again on a tap.
        this.reimburseActivity.emptyFlag = 0;
        AllReimburse.showEmptyMessage(this.reimburseActivity, this.reimburseActivity.getResources().getString(R.string.loading_failed));
    }
}
