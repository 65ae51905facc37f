/*
 * When marking mails read or unread fails, closes the progress dialog and shows a failure toast;
 * mailArray and the list are left unchanged.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//设置邮件已读未读错误监听
class ReceiveEmailReadErrorListener implements Response.ErrorListener {

    private final ReceiveEmailData data;

    ReceiveEmailReadErrorListener(ReceiveEmailData data) {
        this.data = data;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        data.dismissProgress();
        data.showToast("设置失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
