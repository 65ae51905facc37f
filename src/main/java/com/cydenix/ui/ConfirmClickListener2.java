/*
 * Menu entry for adding a department. It closes the CompanyDetail menu, then shows the
 * add-department dialog, calling initDialogs first whenever addDeptDialog is still null.
 */
package com.cydenix.ui;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
    final CompanyDetail companyDetail;

    ConfirmClickListener2(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onClick(View view) {
        companyDetail.menuDialog.dismiss();
        if (companyDetail.addDeptDialog == null) {//初始化对话框，并展示
            companyDetail.initDialogs();
            companyDetail.showAddDeptDialog();
        } else {//展示对话框
            companyDetail.showAddDeptDialog();
        }
    }
}
