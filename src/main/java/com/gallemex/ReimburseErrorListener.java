/*
 * Volley error callback for the reimbursement detail request: closes the progress dialog and shows
 * the resource's loading-failed text through the controller's showLoading.
 */
package com.gallemex;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ReimburseErrorListener implements Response.ErrorListener {
    final MainReimburseDetail_Jpush mController;

    ReimburseErrorListener(MainReimburseDetail_Jpush controller) {
        this.mController = controller;
    }

    public void onErrorResponse(VolleyError error) {
        this.mController.dismissProgress();
        this.mController.showLoading(this.mController.getResources().getString(R.string.loading_failed));
    }
}
