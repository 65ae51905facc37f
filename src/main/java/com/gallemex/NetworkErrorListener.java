/*
 * General network failure handler: it closes the progress indicator, shows a short network-error
 * toast and logs the full error description at debug level.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 网络错误监听事件
 */
class NetworkErrorListener implements ErrorListener {

    final SingleApprovedActivity_Jpush activity;

    NetworkErrorListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("网络出错", Toast.LENGTH_SHORT);
        // error.toString() includes the exception class name, so the log shows the failure type
        // even when the message is null.
        Log.d(SingleApprovedActivity_Jpush.TAG, error.toString());
    }
}
