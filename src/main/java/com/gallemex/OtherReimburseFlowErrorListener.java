/*
 * When the flow-step query fails, closes the progress dialog and shows a long toast saying no
 * handling flow was found. The same text is used for an empty or unparsable reply.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 零星报销查询流程失败监听器
 */
class OtherReimburseFlowErrorListener implements Response.ErrorListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseFlowErrorListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.showToast("未查询到处理流程，请联系管理员 ", Toast.LENGTH_LONG);
    }
}
