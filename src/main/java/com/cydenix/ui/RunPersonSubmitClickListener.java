/*
 * Returns the chosen contact from the receive-person store. With no rows it shows a prompt toast
 * built from title; otherwise it finishes with the userid of the first row only.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

/**
 * 从已选联系人中确定最终选中的联系人
 */
class RunPersonSubmitClickListener implements View.OnClickListener {

	final Run_Person runPerson;

	RunPersonSubmitClickListener(Run_Person runPerson) {
		this.runPerson = runPerson;
	}

	@Override
	public void onClick(View v) {
		RecordSet rs = AppDataDao.queryReceivePersons();

		if (rs.getCount() <= 0) {
			runPerson.showToast("请选择" + runPerson.title, Toast.LENGTH_SHORT);
		} else {
			// 回传选中的用户
			runPerson.finishWithUser(rs.getString(0, "userid"));
		}
	}
}
