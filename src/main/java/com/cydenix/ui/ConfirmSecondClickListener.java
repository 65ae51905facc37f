/*
 * Menu entry for renaming the company. It closes the CompanyDetail menu, then shows the
 * modify-name dialog. Only while modifyNameDialog is still null does initDialogs run before
 * showing it.
 */
package com.cydenix.ui;

import android.view.View;

class ConfirmSecondClickListener implements View.OnClickListener {
    final CompanyDetail companyDetail;

    ConfirmSecondClickListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onClick(View view) {
        companyDetail.menuDialog.dismiss();
        if (companyDetail.modifyNameDialog == null) {//初始化对话框，并展示
            companyDetail.initDialogs();
            companyDetail.showModifyNameDialog();
        } else {//展示对话框
            companyDetail.showModifyNameDialog();
        }
    }
}
