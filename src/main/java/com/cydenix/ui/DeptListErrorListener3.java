/*
 * Volley error callback for the nearby list request: it dismisses progress and puts the
 * loading_failed text into the nearby list's empty view.
 */
package com.cydenix.ui;

import com.android.volley.VolleyError;
import com.ralritor.R;

// 附近列表请求失败时隐藏进度并显示加载失败。
class DeptListErrorListener3 implements com.android.volley.Response.ErrorListener {

    final Choose_Zhihui owner;

    DeptListErrorListener3(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        owner.dismissProgress();
        owner.showNearEmpty(owner.getResources().getString(R.string.loading_failed));
    }
}
