/*
 * Volley error callback for the delete request on the detail screen. It closes the progress
 * indicator and tells the user deletion failed and to contact the administrator, leaving sendState
 * untouched.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 零星报销删除函数失败时的事件处理类
 */

class DeleteErrorListener2 implements Response.ErrorListener {

    final OtherReimburseDetail detail;

    DeleteErrorListener2(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        detail.dismissProgress();
        detail.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
