/*
 * Toggles CompanyDetail's menu. A click while menuDialog is showing dismisses it, otherwise
 * showModifyMenu opens it. menuDialog must already exist, since isShowing is called on it
 * directly.
 */
package com.cydenix.ui;

import android.view.View;

class DetailDialogToggleClickListener implements View.OnClickListener {
    final CompanyDetail companyDetail;

    DetailDialogToggleClickListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onClick(View view) {
        if (companyDetail.menuDialog.isShowing()) {
            companyDetail.menuDialog.dismiss();
        } else {
            companyDetail.showModifyMenu();
        }
    }
}
