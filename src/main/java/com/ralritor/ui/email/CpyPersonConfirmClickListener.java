/*
 * Confirm button for the Cc picker: it counts the Cc recipients stored through AppDataDao and
 * closes the screen with "OK" only when at least one exists.
 */
package com.ralritor.ui.email;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class CpyPersonConfirmClickListener implements View.OnClickListener {

	final Email_CpyPerson person;

	CpyPersonConfirmClickListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		// With zero recipients the screen stays open and a toast built from the screen's title
		// asks for a pick.
		if (AppDataDao.queryEmailCpyPersons().getCount() <= 0) {
			person.showToast("请选择" + person.title, Toast.LENGTH_SHORT);
		} else {
			person.finishWithResult("OK");
		}
	}
}
