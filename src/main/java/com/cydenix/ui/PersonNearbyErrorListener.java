/*
 * When the nearby-users request fails, calls dismissProgress on Run_Person and passes the
 * loading_failed string to showNearEmpty.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class PersonNearbyErrorListener implements Response.ErrorListener {

    final Run_Person activity;

    PersonNearbyErrorListener(
            Run_Person tit) {
        this.activity = tit;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showNearEmpty(activity.getResources().getString(R.string.loading_failed));
    }

}
