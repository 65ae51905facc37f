/*
 * Volley error callback for the sign-for-receipt request. It closes the progress indicator and
 * asks the user to retry, leaving sendState unchanged.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 零星报销签收函数失败时的事件处理类
 */

class ReceiveErrorListener implements Response.ErrorListener {

    final OtherReimburseDetail detail;

    ReceiveErrorListener(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        detail.dismissProgress();
        detail.showToast("签收失败，请重试!", Toast.LENGTH_SHORT);
    }
}
