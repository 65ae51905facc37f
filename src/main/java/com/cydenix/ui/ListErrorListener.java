/*
 * On a failed list request, logs the Volley message, hides the progress indicator, and shows the
 * loading-failed text in place of the list.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.VolleyError;
import com.ralritor.R;

class ListErrorListener implements com.android.volley.Response.ErrorListener {

    final ImportentControlActivity activity;

    ListErrorListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e(ImportentControlActivity.TAG, "出错原因： " + volleyError.getMessage());
        this.activity.dismissProgress();
        // Paging fields and loadState are left unchanged here; only the progress and no-data views
        // are updated.
        this.activity.showNoData(this.activity.getResources().getString(R.string.loading_failed));
    }

}
