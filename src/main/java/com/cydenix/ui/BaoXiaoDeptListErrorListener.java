/*
 * Handles a failed department request by hiding the progress indicator and showing the load-failed
 * text in the empty-state area.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class BaoXiaoDeptListErrorListener implements ErrorListener {
    final ChooseByDeptOfBaoXiao owner;

    BaoXiaoDeptListErrorListener(ChooseByDeptOfBaoXiao chooseByDeptOfBaoXiao) {
        this.owner = chooseByDeptOfBaoXiao;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        // An empty result sets currentIndex, but a failure leaves it alone, so the refresh button
        // can still retry.
        owner.showEmptyState(owner.getResources().getString(R.string.loading_failed));
    }
}
