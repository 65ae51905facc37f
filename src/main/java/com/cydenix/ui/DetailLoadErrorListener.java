/*
 * Volley error callback for loading a reimbursement's details. It closes the progress indicator
 * and shows the loading-failed string resource in the empty hint, without touching resultFlag.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 获取报销单明细失败的事件处理类
 */

class DetailLoadErrorListener implements Response.ErrorListener {

    final OtherReimburseDetail detail;

    DetailLoadErrorListener(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        detail.dismissProgress();
        detail.showEmptyHint(detail.getResources().getString(R.string.loading_failed));
    }
}
