/*
 * Closes the CompanySet activity when the attached view is clicked.
 */
package com.cydenix.ui;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final CompanySet companySet;

    CloseClickListener2(CompanySet companySet) {
        this.companySet = companySet;
    }

    @Override
    public void onClick(View view) {
        companySet.finish();//关闭当前activity
    }
}
