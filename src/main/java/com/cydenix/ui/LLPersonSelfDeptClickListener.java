/*
 * Loads colleagues of the logged-in user's own department. It reads the department id and name
 * from the User_Info store and passes whether myDeptCheckBox is checked as the third argument to
 * loadDeptPersons.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class LLPersonSelfDeptClickListener implements View.OnClickListener {
    final ChooseByLLPerson owner;

    LLPersonSelfDeptClickListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onClick(View v) {
        // 查询自己所在部门的同事信息
        String myDeptName = DefaultApplication.readString("User_Info", "deptName");
        String myDeptId = DefaultApplication.readString("User_Info", "deptId");
        boolean autoSelect = owner.myDeptCheckBox.isChecked();

        owner.loadDeptPersons(myDeptId, myDeptName, autoSelect);
    }
}
