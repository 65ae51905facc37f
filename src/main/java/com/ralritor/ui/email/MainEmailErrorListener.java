/*
 * On an error for the main mail request, closes the progress dialog and shows a fixed failure
 * toast; dataLayout is left untouched.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//邮件数据错误监听
class MainEmailErrorListener implements Response.ErrorListener {

    private final MainEmail email;

    MainEmailErrorListener(MainEmail email) {
        this.email = email;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        email.dismissProgress();
        email.showToast("加载数据失败，请联系管理员",Toast.LENGTH_SHORT);
    }
}
