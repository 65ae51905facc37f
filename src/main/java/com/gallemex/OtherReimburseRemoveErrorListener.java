/*
 * When the remove request fails, closes the progress dialog and shows a short toast asking the
 * user to contact the administrator. sendState is not changed.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 零星报销删除错误监听器
 */
class OtherReimburseRemoveErrorListener implements Response.ErrorListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseRemoveErrorListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
