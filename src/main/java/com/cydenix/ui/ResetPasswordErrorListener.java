/*
 * Network-failure handler for the password-reset request: it hides the progress indicator and
 * shows a short retry-later toast, without touching the entered passwords.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResetPasswordErrorListener implements Response.ErrorListener {
    final Re_SetPassword activity;

    ResetPasswordErrorListener(Re_SetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("重置失败，请稍后再试", Toast.LENGTH_SHORT);
    }
}
