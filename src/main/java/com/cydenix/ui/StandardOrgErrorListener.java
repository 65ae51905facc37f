/*
 * When the organisation request fails, calls dismissProgress on Run_Standard and passes the
 * loading_failed string to showNearEmpty.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class StandardOrgErrorListener implements Response.ErrorListener {

    final Run_Standard activity;

    StandardOrgErrorListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showNearEmpty(activity.getResources().getString(R.string.loading_failed));
    }

}
