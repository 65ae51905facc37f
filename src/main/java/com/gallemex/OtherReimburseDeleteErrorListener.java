/*
 * When the delete request fails, closes the progress dialog and shows a short toast asking the
 * user to retry. sendState is left as it was, so the action can be tried again.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 零星报销删除错误监听器
 */
class OtherReimburseDeleteErrorListener implements Response.ErrorListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseDeleteErrorListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.showToast("删除失败，请重试!", Toast.LENGTH_SHORT);
    }
}
