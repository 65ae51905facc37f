/*
 * Cancel action for the company-name dialog. It empties the name field, hides the keyboard for the
 * dialog's focused view and dismisses the dialog without calling any save.
 */
package com.cydenix.ui;

import android.view.View;

class ClearAndDismissClickListener implements View.OnClickListener {
    final CompanyDetail companyDetail;

    ClearAndDismissClickListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onClick(View view) {
        companyDetail.companyNameEdit.setText("");
        companyDetail.hideSoftInput(companyDetail.modifyNameDialog.getCurrentFocus());//隐藏系统键盘
        companyDetail.modifyNameDialog.dismiss();
    }
}
