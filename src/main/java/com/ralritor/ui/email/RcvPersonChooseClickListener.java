/*
 * Opens Zhihui_Detail_ChooseOk for a result with request code 11, and the result arrives back at
 * the receiver picker under that code.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.view.View;

import com.cydenix.ui.Zhihui_Detail_ChooseOk;

class RcvPersonChooseClickListener implements View.OnClickListener {

	final Email_RcvPerson person;

	RcvPersonChooseClickListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(person, Zhihui_Detail_ChooseOk.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an instance that is already running
		// in the task instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		person.startActivityForResult(intent, 11);
	}
}
