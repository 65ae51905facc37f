/*
 * Handles a failed query by closing the progress indicator, logging the error, and toasting the
 * raw error description, so the user sees the error's class name and message as they are.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 网络错误监听事件
 */
class QueryErrorListener implements ErrorListener {

    final SingleApprovedActivity_Jpush activity;

    QueryErrorListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        Log.d(SingleApprovedActivity_Jpush.TAG, error.toString());
        activity.showToast(error.toString(), Toast.LENGTH_SHORT);
    }

}
