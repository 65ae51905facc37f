/*
 * Confirms the department filter only when at least one stored condition of type "1" exists, the
 * type DeptSelectHandler3 writes; otherwise it toasts a prompt to pick a department.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class DeptConfirmClickListener2 implements View.OnClickListener {
    final ChooseByDept owner;

    DeptConfirmClickListener2(ChooseByDept chooseByDept) {
        this.owner = chooseByDept;
    }

    @Override
    public void onClick(View v) {
        if (AppDataDao.querySmartConditionsByType("1").getCount() <= 0) {
            owner.showToast("请选择部门", Toast.LENGTH_SHORT);
        } else {
            ChooseByDept.finishWithDept(owner, "1");
        }
    }
}
