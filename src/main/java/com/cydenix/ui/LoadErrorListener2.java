/*
 * On a network failure it only closes CompanyDetail's progress indicator; no message is shown and
 * no view changes.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadErrorListener2 implements Response.ErrorListener {
    final CompanyDetail companyDetail;

    LoadErrorListener2(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        companyDetail.dismissProgress();//关闭进度条
    }
}
