/*
 * Cancel action for the add-department dialog. It clears the name and remark fields, hides the
 * soft keyboard and dismisses the dialog, so the next opening starts with empty fields.
 */
package com.cydenix.ui;

import android.view.View;

class ClearFieldsDismissListener implements View.OnClickListener {
    final CompanyDetail companyDetail;

    ClearFieldsDismissListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onClick(View view) {
        companyDetail.deptNameEdit.setText("");
        companyDetail.deptRemarkEdit.setText("");
        companyDetail.hideSoftInput(companyDetail.addDeptDialog.getCurrentFocus());//隐藏系统键盘
        companyDetail.addDeptDialog.dismiss();
    }
}
