/*
 * On a request failure, hides progress and shows the loading_failed text through showNearEmpty.
 * Unlike the empty-data path of StandardListResponseListener2, selectedTab keeps its previous
 * value.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class StandardLoadErrorListener implements ErrorListener {

    final StandardActivity activity;

    StandardLoadErrorListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        //隐藏进度条
        activity.dismissProgress();
        //提示错误信息
        activity.showNearEmpty(activity.getResources()
                .getString(R.string.loading_failed));
    }
}
