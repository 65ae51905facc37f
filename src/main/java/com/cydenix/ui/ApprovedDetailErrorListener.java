/*
 * Volley error callback for the approval list: it hides the progress indicator and shows the
 * no-data view with the loading-failed string resource.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ApprovedDetailErrorListener implements Response.ErrorListener {
    final ApprovedDetail owner;

    ApprovedDetailErrorListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.showNoData(owner.getResources().getString(R.string.loading_failed));
    }
}
