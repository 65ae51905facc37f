/*
 * On a request failure, hides progress and passes the loading_failed text to showEmpty.
 * StandardLoadErrorListener sends the same text to showNearEmpty for the recent view instead.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class StandardFailErrorListener implements ErrorListener {

    final StandardActivity activity;

    StandardFailErrorListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        //隐藏进度条
        activity.dismissProgress();
        //提示错误信息
        activity.showEmpty(activity.getResources().getString(R.string.loading_failed));
    }
}
