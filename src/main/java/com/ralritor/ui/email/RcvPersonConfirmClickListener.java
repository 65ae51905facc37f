/*
 * Confirm button for the receiver picker: it closes the screen with "OK" only when AppDataDao
 * holds at least one receiver.
 */
package com.ralritor.ui.email;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class RcvPersonConfirmClickListener implements View.OnClickListener {

	final Email_RcvPerson person;

	RcvPersonConfirmClickListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		if (AppDataDao.queryEmailRcvPersons().getCount() <= 0) {
			// With no receiver the screen stays open, and the toast is built from the screen's
			// title.
			person.showToast("请选择" + person.title, Toast.LENGTH_SHORT);
		} else {
			person.finishWithResult("OK");
		}
	}
}
