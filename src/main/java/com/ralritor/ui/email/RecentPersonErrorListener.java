/*
 * Volley error callback for the recent-contacts request: it hides progress and shows the recent
 * tab's empty view with the loading-failed text.
 */
package com.ralritor.ui.email;

import com.android.volley.VolleyError;
import com.ralritor.R;

class RecentPersonErrorListener implements com.android.volley.Response.ErrorListener {
    final Email_CpyPerson owner;

    RecentPersonErrorListener(Email_CpyPerson owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.owner.dismissProgress();
        this.owner.showNearEmpty(this.owner.getResources().getString(R.string.loading_failed));
    }
}
