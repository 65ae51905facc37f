/*
 * When the detail request fails, closes the progress dialog and shows the loading_failed text
 * through showNoData. retryCount stays unchanged, so the action and delete buttons remain
 * inactive.
 */
package com.gallemex;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 零星报销明细错误监听器
 */
class OtherReimburseDetailErrorListener implements Response.ErrorListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseDetailErrorListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onErrorResponse(VolleyError e) {
        owner.dismissProgress();
        owner.showNoData(owner.getResources().getString(R.string.loading_failed));
    }
}
