/*
 * Handles a failed save request by closing the progress indicator and showing a short save-failed
 * toast; the error is not logged and the screen stays open.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 保存数据请求，网络错误监听事件
 */
class SaveErrorListener implements ErrorListener {

    final SingleApprovedActivity_Jpush activity;

    SaveErrorListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("保存失败，请稍后再试!", Toast.LENGTH_SHORT);
    }
}
