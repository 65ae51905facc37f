/*
 * When the notice request fails, first closes the progress dialog and then shows the
 * loading_failed text through the owner's showLoading.
 */
package com.gallemex;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 通知详情错误监听器
 */
class NoticeDetailErrorListener implements Response.ErrorListener {
    final NoticeDetail_Jpush owner;

    NoticeDetailErrorListener(NoticeDetail_Jpush owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.showLoading(owner.getResources().getString(R.string.loading_failed));
    }
}
