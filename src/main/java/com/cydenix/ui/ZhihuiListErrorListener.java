/*
 * Volley error callback for the department list request: it dismisses progress and shows
 * loading_failed in the department list's empty view.
 */
package com.cydenix.ui;

import com.android.volley.VolleyError;
import com.ralritor.R;

// 请求部门列表失败时隐藏进度并显示加载失败。
class ZhihuiListErrorListener implements com.android.volley.Response.ErrorListener {

    final Choose_Zhihui owner;

    ZhihuiListErrorListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        owner.dismissProgress();
        owner.showDeptEmpty(owner.getResources().getString(R.string.loading_failed));
    }
}
