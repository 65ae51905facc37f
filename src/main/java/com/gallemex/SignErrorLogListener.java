/*
 * Handles a failed sign request on the approval screen: it closes the progress indicator, toasts a
 * sign-failed notice and logs the full error description at debug level.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 签收请求，网络错误监听事件,日志打印
 */
class SignErrorLogListener implements ErrorListener {

    final SingleApprovedActivity_Jpush activity;

    SignErrorLogListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("签收失败,请联系管理员", Toast.LENGTH_SHORT);
        Log.d(SingleApprovedActivity_Jpush.TAG, error.toString());
    }

}
