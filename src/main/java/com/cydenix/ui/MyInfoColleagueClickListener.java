/*
 * Opens the colleague chooser for a result with request code 300, the same code the department
 * chooser uses.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class MyInfoColleagueClickListener implements View.OnClickListener {
	final My_Info owner;

	MyInfoColleagueClickListener(My_Info owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner, Mycenter_ChooseColleague.class);
		this.owner.startActivityForResult(intent, 300);
	}
}
