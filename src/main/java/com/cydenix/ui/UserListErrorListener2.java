/*
 * Handles a failed near-list request by closing the progress indicator and showing the
 * loading-failed text in the near list's empty state.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class UserListErrorListener2 implements Response.ErrorListener {
    final SendTaskTo_HLevel level;

    UserListErrorListener2(SendTaskTo_HLevel activity) {
        this.level = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.level.dismissProgress();
        this.level.showNearEmpty(this.level.getResources().getString(R.string.loading_failed));
    }
}
