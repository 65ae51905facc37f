/*
 * Confirm action for the company-name dialog. modifyCompanyName runs first, while companyNameEdit
 * still holds the typed name; then the field is cleared, the keyboard hidden and the dialog
 * dismissed.
 */
package com.cydenix.ui;

import android.view.View;

class ResetAndClearClickListener implements View.OnClickListener {
    final CompanyDetail companyDetail;

    ResetAndClearClickListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onClick(View view) {
        companyDetail.modifyCompanyName();//修改公司名称
        companyDetail.companyNameEdit.setText("");
        companyDetail.hideSoftInput(companyDetail.modifyNameDialog.getCurrentFocus());//隐藏系统键盘
        companyDetail.modifyNameDialog.dismiss();
    }
}
