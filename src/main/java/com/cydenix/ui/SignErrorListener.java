/*
 * On a request failure, hides progress, shows a fixed short toast and logs the error under
 * SingleApprovedActivity.TAG. sendState and the screen stay unchanged.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SignErrorListener implements ErrorListener {

    final SingleApprovedActivity activity;

    SignErrorListener(SingleApprovedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        //隐藏进度条
        activity.dismissProgress();
        activity.showToast("签收失败,请联系管理员", Toast.LENGTH_SHORT);
        Log.d(SingleApprovedActivity.TAG, volleyError.toString());
    }
}
