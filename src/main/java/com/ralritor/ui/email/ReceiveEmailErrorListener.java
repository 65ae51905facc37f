/*
 * On a failed mail-list request, closes the progress dialog and shows the loading_failed empty
 * view. loadState goes back to 0, so ReceiveEmailFilterClick accepts a retry.
 */
package com.ralritor.ui.email;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

//收取邮件加载错误监听
class ReceiveEmailErrorListener implements Response.ErrorListener {

    private final ReceiveEmailData data;

    ReceiveEmailErrorListener(ReceiveEmailData data) {
        this.data = data;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        data.dismissProgress();
        data.loadState = 0;
        data.showEmpty(data.getResources().getString(R.string.loading_failed));
    }
}
