/*
 * Volley error callback for the full work type list. It closes the progress dialog and shows the
 * loading-failed text in the list's empty area.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class WorkTypeListErrorListener implements Response.ErrorListener {
    final Work_Type workType;

    WorkTypeListErrorListener(Work_Type activity) {
        workType = activity;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        workType.dismissProgress();
        // pageIndex is left unchanged, so WorkTypeListToggleListener can retry while it is not 1.
        workType.showTypeEmpty(workType.getResources().getString(R.string.loading_failed));
    }
}
