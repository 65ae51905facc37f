/*
 * Volley error callback for a delete request that asks the user to retry rather than contact the
 * administrator. It closes the progress indicator and leaves sendState and the screen as they
 * were.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 零星报销删除函数失败时的事件处理类
 */

class DeleteRetryErrorListener implements Response.ErrorListener {

    final OtherReimburseDetail detail;

    DeleteRetryErrorListener(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        detail.dismissProgress();
        detail.showToast("删除失败，请重试!", Toast.LENGTH_SHORT);
    }
}
