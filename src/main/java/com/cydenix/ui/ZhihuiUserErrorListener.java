/*
 * Volley error callback for the person list request: it dismisses progress and shows
 * loading_failed in the person list's empty view.
 */
package com.cydenix.ui;

import com.android.volley.VolleyError;
import com.ralritor.R;

// 请求人员列表失败时隐藏进度并显示加载失败。
class ZhihuiUserErrorListener implements com.android.volley.Response.ErrorListener {

    final Choose_Zhihui owner;

    ZhihuiUserErrorListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        owner.dismissProgress();
        owner.showPersonEmpty(owner.getResources().getString(R.string.loading_failed));
    }
}
