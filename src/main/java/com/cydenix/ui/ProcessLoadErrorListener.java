/*
 * When the all-persons request fails, it closes the progress indicator and passes the "loading
 * failed" string to showPersonList. selectedCount is not set to 1, so ToggleNearbyClickListener
 * can still start another load.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class ProcessLoadErrorListener implements Response.ErrorListener {
    final ConditionLLPersonOfProcess conditionProcess;

    ProcessLoadErrorListener(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //错误提示
        conditionProcess.dismissProgress();//关闭进度条
        conditionProcess.showPersonList(conditionProcess.getResources().getString(R.string.loading_failed));//加载数据失败
    }
}
