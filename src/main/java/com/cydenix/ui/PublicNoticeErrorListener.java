/*
 * When a notice request fails, logs the Volley error message, hides the progress indicator and
 * shows a network-error text in the no-data view.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 公告列表接口失败回调
 */
class PublicNoticeErrorListener implements Response.ErrorListener {
    private final PublicNoticeActivity activity;
    PublicNoticeErrorListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(PublicNoticeActivity.TAG, "出错原因： " + error.getMessage());
        activity.dismissProgress();
        activity.showNoData("网络出错");
    }
}
