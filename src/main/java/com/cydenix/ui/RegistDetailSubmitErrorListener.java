/*
 * Volley error callback used by RegistDetail that closes the progress dialog and shows one fixed
 * short toast for any error.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegistDetailSubmitErrorListener implements Response.ErrorListener {
    final RegistDetail activity;

    RegistDetailSubmitErrorListener(RegistDetail activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("注册失败，请联系管理员!", Toast.LENGTH_SHORT);
    }
    
}
