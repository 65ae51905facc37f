/*
 * When the step chooser's network load fails, dismisses the progress dialog and shows the
 * load-failed text. noDataFlag is not set, so a later tap can still call loadUsers.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class StepLoadErrorListener implements Response.ErrorListener {
    final SendReimburseChooseStep step;

    StepLoadErrorListener(SendReimburseChooseStep step) {
        this.step = step;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        this.step.dismissProgress();
        this.step.showEmpty(this.step.getResources().getString(R.string.loading_failed));
    }
}
