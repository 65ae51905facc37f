/*
 * On a failed recipient request, closes the progress dialog and shows the empty view with the
 * loading_failed text. loadState is not changed here.
 */
package com.ralritor.ui.email;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

//收件人错误监听
class OutEmailErrorListener implements Response.ErrorListener {

    private final OutEmailUser user;

    OutEmailErrorListener(OutEmailUser user) {
        this.user = user;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        user.dismissProgress();
        user.showEmpty(user.getResources().getString(R.string.loading_failed));
    }
}
