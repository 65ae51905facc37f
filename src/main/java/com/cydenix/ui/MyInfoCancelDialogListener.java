/*
 * Handles a dialog's cancel button by doing nothing, so the dialog simply closes.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class MyInfoCancelDialogListener implements DialogInterface.OnClickListener {
	final My_Info owner;

	MyInfoCancelDialogListener(My_Info owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
