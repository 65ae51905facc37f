/*
 * Dialog button callback with an empty body, so pressing the button runs no code of its own; host
 * is only stored.
 */
package com.ralritor.ui.email;

import android.content.DialogInterface;

class DialogNoopClickListener implements DialogInterface.OnClickListener {

	final AccountDeleteClickListener host;

	DialogNoopClickListener(AccountDeleteClickListener host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
