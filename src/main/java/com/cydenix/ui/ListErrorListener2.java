/*
 * Volley error callback that hides the owner's progress and passes the loading_failed text to
 * Approver_Activity.access$800, the same call DeptListResponseListener3 makes for an empty result.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ListErrorListener2 implements Response.ErrorListener {
    final Approver_Activity owner;

    ListErrorListener2(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.dismissProgress();
        Approver_Activity.access$800(this.owner, this.owner.getResources().getString(R.string.loading_failed));
    }
}
