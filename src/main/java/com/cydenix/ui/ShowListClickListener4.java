/*
 * Reloads CompanyDetail's departments and shows the list in place of the no-data layout. It does
 * nothing when loadState is 1, the value DeptLoadResponseListener stores after an empty result.
 */
package com.cydenix.ui;

import android.view.View;

class ShowListClickListener4 implements View.OnClickListener {
    final CompanyDetail companyDetail;

    ShowListClickListener4(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onClick(View view) {
        if (companyDetail.loadState != 1) {
            companyDetail.listView.setVisibility(View.VISIBLE);
            companyDetail.noDataLayout.setVisibility(View.GONE);
            companyDetail.loadDepartments();//获取部门列表
        }
    }
}
