package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.db.RecordSet;

class UserNextListener implements View.OnClickListener {
	final ProcessChooseUser userActivity;

	UserNextListener(ProcessChooseUser activity) {
		this.userActivity=activity;
	}

	@Override
	public void onClick(View v) {
		//only continue once a user has been chosen, returning the chosen user's id
		RecordSet selectedPerson = com.ralritor.net.ProcessDao.findProcessPerson(userActivity.index);
		if (selectedPerson.getCount() <= 0)
			userActivity.showToast("请选择"
					+userActivity.title, Toast.LENGTH_SHORT);
		else {
			// Returns the userid of the first stored row; if several rows are stored, only that
			// one goes back.
			userActivity.returnPerson(selectedPerson.getString(0, "userid"));
		}
	}

}
