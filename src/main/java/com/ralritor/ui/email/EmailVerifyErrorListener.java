/*
 * Volley error callback for AddNewEmail's email verification request. It hides the progress
 * indicator and shows a short toast saying verification failed and to contact the administrator.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmailVerifyErrorListener implements Response.ErrorListener {
    final AddNewEmail owner;

    EmailVerifyErrorListener(AddNewEmail paramAddNewEmail) {
        owner = paramAddNewEmail;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        owner.dismissProgress();
        owner.showToast("邮箱验证失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
