/*
 * When the standards-list request fails, calls dismissProgress on Run_Standard and passes the
 * loading_failed string to showStandardEmpty.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class StandardListErrorListener implements Response.ErrorListener {

    final Run_Standard activity;

    StandardListErrorListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showStandardEmpty(activity.getResources().getString(R.string.loading_failed));
    }
}
