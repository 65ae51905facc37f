/*
 * Confirm action for the add-department dialog. addDepartment runs while the name and remark
 * fields still hold their input; only then are both fields cleared, the keyboard hidden and the
 * dialog dismissed.
 */
package com.cydenix.ui;

import android.view.View;

class ResetClearFieldsListener implements View.OnClickListener {
    final CompanyDetail companyDetail;

    ResetClearFieldsListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onClick(View view) {
        companyDetail.addDepartment();//添加责任部门
        companyDetail.deptNameEdit.setText("");
        companyDetail.deptRemarkEdit.setText("");
        companyDetail.hideSoftInput(companyDetail.addDeptDialog.getCurrentFocus());//隐藏系统键盘
        companyDetail.addDeptDialog.dismiss();
    }
}
