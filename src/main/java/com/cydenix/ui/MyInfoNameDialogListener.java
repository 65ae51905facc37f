package com.cydenix.ui;

import android.content.DialogInterface;

class MyInfoNameDialogListener implements DialogInterface.OnClickListener {
	final My_Info owner;
	private final String value;

	MyInfoNameDialogListener(My_Info owner, String value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uploads the photo at the path captured when the dialog was built, only when this button
		// is pressed.
		this.owner.uploadPhoto(this.value);
	}
}
