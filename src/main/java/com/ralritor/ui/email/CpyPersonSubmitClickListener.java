/*
 * Toggle for the my-department box: it unchecks the whole-company box and clears the stored
 * ZhihuiPerson and temp-dept tables. It then deletes the stored entries of the user's own
 * department and, when the box is checked, fetches that department's staff.
 */
package com.ralritor.ui.email;

import android.view.View;

import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

class CpyPersonSubmitClickListener implements View.OnClickListener {

	final Email_CpyPerson person;

	CpyPersonSubmitClickListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		person.allCompanyCheckBox.setChecked(false);
		AppDataDao.clearZhihuiPerson();
		AppDataDao.clearTempDeptPerson();
		person.refreshAdapters();
		// The user's deptName and deptId are read from the User_Info store. deptName keys the rows
		// that are deleted, and both values are passed on to loadDeptPersons.
		String deptName = DefaultApplication.readString("User_Info",
				"deptName");
		AppDataDao.deleteZhihuiPersonsByDept(deptName);
		person.refreshAdapters();
		String deptId = DefaultApplication.readString("User_Info",
				"deptId");
		if (person.myDeptCheckBox.isChecked()) {
			person.loadDeptPersons(deptId, deptName);
		}
	}
}
