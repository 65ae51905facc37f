/*
 * Network error callback that only logs the error message at error level under the activity's tag;
 * the progress indicator and the UI are left untouched.
 */
package com.gallemex;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 网络错误监听事件,日志打印
 */
class LogErrorListener implements ErrorListener {

    final SingleApprovedActivity_Jpush activity;

    LogErrorListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(SingleApprovedActivity_Jpush.TAG, String.valueOf(error.getMessage()));
    }
}
