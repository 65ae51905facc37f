/*
 * Finishes the CompanyDetail activity when the attached view is clicked.
 */
package com.cydenix.ui;

import android.view.View;

class FinishClickListener5 implements View.OnClickListener {
    final CompanyDetail companyDetail;

    FinishClickListener5(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onClick(View view) {
        companyDetail.finish();
    }
}
