/*
 * Network-failure handler for the near-users request of Receive_Person: it hides progress and
 * shows the near empty view with the load-failed text. nearPage is not set, so
 * PersonTabClickListener still reloads on a later tap.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class PersonListErrorListener3 implements Response.ErrorListener {
    final Receive_Person personActivity;

    PersonListErrorListener3(Receive_Person personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        personActivity.dismissProgress();
        personActivity.showNearEmpty(personActivity.getResources().getString(R.string.loading_failed));
    }
}
