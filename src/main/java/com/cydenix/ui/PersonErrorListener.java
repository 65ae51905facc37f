/*
 * Network-failure handler for Receive_Person's person request: it hides the progress indicator and
 * shows the person empty view with the load-failed text, leaving personPage unchanged so
 * SecondTabClickListener still reloads.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class PersonErrorListener implements Response.ErrorListener {
    final Receive_Person personActivity;

    PersonErrorListener(Receive_Person personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        personActivity.dismissProgress();
        personActivity.showPersonEmpty(personActivity.getResources().getString(R.string.loading_failed));
    }
}
