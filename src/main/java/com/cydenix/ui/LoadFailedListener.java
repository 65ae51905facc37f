/*
 * Volley error callback that hides progress and shows the loading_failed text through the owner's
 * showPersonNoData.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class LoadFailedListener implements Response.ErrorListener {
    final Approver_Activity owner;

    LoadFailedListener(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.dismissProgress();
        this.owner.showPersonNoData(this.owner.getResources().getString(R.string.loading_failed));
    }
}
