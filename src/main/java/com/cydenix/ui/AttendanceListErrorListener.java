/*
 * Volley error callback for the attendance list: it hides the progress indicator and puts the
 * shared loading-failed string into the owner's empty-state view, leaving loadState as it was.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class AttendanceListErrorListener implements Response.ErrorListener {

    final LL_Attendance owner;

    AttendanceListErrorListener(LL_Attendance owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();

        String strFail = owner.getResources().getString(R.string.loading_failed);
        owner.showNoData(strFail);
    }

}
