/*
 * Handles a failed network request for CompanyDetail by closing its progress indicator and showing
 * the error's text in a short toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActionErrorListener implements Response.ErrorListener {
    final CompanyDetail companyDetail;

    ActionErrorListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        companyDetail.dismissProgress();//关闭进度条
        companyDetail.showToast(error.toString(), Toast.LENGTH_SHORT);
    }
}
