/*
 * Opens the department chooser for a result with request code 300, shared with the colleague
 * chooser.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class MyInfoDeptClickListener implements View.OnClickListener {
	final My_Info owner;

	MyInfoDeptClickListener(My_Info owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner, Mycenter_ChooseDept.class);
		this.owner.startActivityForResult(intent, 300);
	}
}
