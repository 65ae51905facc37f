/*
 * When the user list request fails, hides the progress indicator and shows the loading-failed
 * string in the no-data view. The VolleyError is neither logged nor shown.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 用户列表接口失败回调
 */
class ProcessUserErrorListener implements Response.ErrorListener {
    private final ProcessRunStepChooseUser activity;
    ProcessUserErrorListener(ProcessRunStepChooseUser activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showNoData(activity.getResources().getString(R.string.loading_failed));
    }
}
