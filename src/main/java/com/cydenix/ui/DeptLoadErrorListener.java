/*
 * When the department request fails at the network level, it closes the progress indicator. It
 * then shows CompanyDetail's empty state carrying the "loading failed" string resource.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class DeptLoadErrorListener implements Response.ErrorListener {
    final CompanyDetail companyDetail;

    DeptLoadErrorListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //错误提示
        companyDetail.dismissProgress();//关闭进度条
        companyDetail.showEmptyState(companyDetail.getResources().getString(R.string.loading_failed));//加载数据失败
    }
}
