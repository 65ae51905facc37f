/*
 * On a request failure, hides progress and logs the error under SingleApprovedActivity.TAG. The
 * short toast shows the error's own toString text rather than a fixed message.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class VolleyErrorLogListener implements ErrorListener {

    final SingleApprovedActivity activity;

    VolleyErrorLogListener(SingleApprovedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        //隐藏进度条
        activity.dismissProgress();
        Log.d(SingleApprovedActivity.TAG, volleyError.toString());
        //错误提示
        activity.showToast(volleyError.toString(), Toast.LENGTH_SHORT);
    }
}
