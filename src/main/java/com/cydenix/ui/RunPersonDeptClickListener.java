/*
 * Loads the current user's department members when the department checkbox is clicked. It reads
 * deptId and deptName from the User_Info store and passes the checkbox's checked state to
 * loadDeptUsers.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 加载本部门用户
 */
class RunPersonDeptClickListener implements View.OnClickListener {

	final Run_Person runPerson;

	RunPersonDeptClickListener(Run_Person runPerson) {
		this.runPerson = runPerson;
	}

	@Override
	public void onClick(View v) {
		String deptName = com.qcremote.DefaultApplication.readString(
				"User_Info", "deptName");
		String deptId = com.qcremote.DefaultApplication.readString("User_Info", "deptId");
		boolean checked = runPerson.deptCheckBox.isChecked();

		// 加载用户列表
		runPerson.loadDeptUsers(deptId, deptName, checked);
	}
}
