/*
 * When the sign request fails, closes the progress dialog and shows a short retry toast. sendState
 * stays as it was, so the action button still responds.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 零星报销签收错误监听器
 */
class OtherReimburseSignErrorListener implements Response.ErrorListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseSignErrorListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.showToast("签收失败，请重试!", Toast.LENGTH_SHORT);
    }
}
