/*
 * Volley error callback for the reimbursement list: it hides progress, re-enables pull-to-load,
 * resets loadState to 0, undoing any empty-result mark, and shows the loading-failed text.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ReimburseLoadErrorListener implements Response.ErrorListener {

    final LLReimburse owner;

    ReimburseLoadErrorListener(LLReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.listView.setPullLoadEnable(true);
        owner.loadState = 0;

        String strFail = owner.getResources().getString(R.string.loading_failed);
        owner.showNoData(strFail);
    }

}
