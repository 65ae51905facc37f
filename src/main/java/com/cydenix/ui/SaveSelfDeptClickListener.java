/*
 * Handles clicks for the own-department option on ConditionLLPersonOfProcess. It reads the user's
 * deptId and deptName stored under User_Info in DefaultApplication. It passes them, with
 * myDeptCheckBox's current checked state, to loadDeptPersons.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class SaveSelfDeptClickListener implements View.OnClickListener {
    final ConditionLLPersonOfProcess conditionProcess;

    SaveSelfDeptClickListener(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onClick(View view) {
        String deptName = DefaultApplication.readString("User_Info", "deptName");//部门名称
        String deptId = DefaultApplication.readString("User_Info", "deptId");//部门id
        boolean isChecked = conditionProcess.myDeptCheckBox.isChecked();//是否选中
        conditionProcess.loadDeptPersons(deptId, deptName, isChecked);
    }
}
