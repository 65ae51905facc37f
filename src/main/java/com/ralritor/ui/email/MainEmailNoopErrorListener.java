/*
 * Ignores request errors entirely: there is no toast and no dialog change, so the calling screen
 * stays as it was.
 */
package com.ralritor.ui.email;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//邮件数据错误监听
class MainEmailNoopErrorListener implements Response.ErrorListener {

    private final MainEmail email;

    MainEmailNoopErrorListener(MainEmail email) {
        this.email = email;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }
}
