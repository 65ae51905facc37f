/*
 * Closes CompanyDetail's menu dialog without starting any of its actions.
 */
package com.cydenix.ui;

import android.view.View;

class DismissOnlyClickListener implements View.OnClickListener {
    final CompanyDetail companyDetail;

    DismissOnlyClickListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onClick(View view) {
        companyDetail.menuDialog.dismiss();
    }
}
