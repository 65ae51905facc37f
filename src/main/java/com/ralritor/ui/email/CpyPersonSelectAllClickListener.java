/*
 * Toggle for the whole-company box: it unchecks the my-department box, clears the stored
 * ZhihuiPerson and temp-dept tables, and redraws. It then fetches all departments only when the
 * box is left checked.
 */
package com.ralritor.ui.email;

import android.view.View;

import com.ralritor.net.AppDataDao;

class CpyPersonSelectAllClickListener implements View.OnClickListener {

	final Email_CpyPerson person;

	CpyPersonSelectAllClickListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		person.myDeptCheckBox.setChecked(false);
		boolean checked = person.allCompanyCheckBox.isChecked();
		AppDataDao.clearZhihuiPerson();
		AppDataDao.clearTempDeptPerson();
		person.refreshAdapters();
		if (checked) {
			person.loadDepartments();
		}
	}
}
