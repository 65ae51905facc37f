/*
 * Network-failure handler for the QueQin absence request: it hides progress and shows the no-data
 * frame with the load-failed text, leaving noDataFlag untouched so a reload tap still retries.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class AbsenceErrorListener implements Response.ErrorListener {
    final QueQin queQin;

    AbsenceErrorListener(QueQin queQin) {
        this.queQin = queQin;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        queQin.dismissProgress();
        queQin.showNoData(queQin.getResources().getString(R.string.loading_failed));
    }
}
