/*
 * Volley error callback for the recent work type list. It closes the progress dialog and shows the
 * loading-failed text in that list's empty area.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class WorkTypeNearListErrorListener implements Response.ErrorListener {
    final Work_Type workType;

    WorkTypeNearListErrorListener(Work_Type activity) {
        workType = activity;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        workType.dismissProgress();
        // Unlike the no-data case, selectedTab is left unchanged here.
        workType.showNearEmpty(workType.getResources().getString(R.string.loading_failed));
    }
}
