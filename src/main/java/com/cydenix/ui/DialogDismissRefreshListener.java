package com.cydenix.ui;

import android.content.DialogInterface;

class DialogDismissRefreshListener implements android.content.DialogInterface.OnClickListener {
	final SendReportActivity host;

	DialogDismissRefreshListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button closes the dialog and then the page, without saving a draft.
		dialog.dismiss();
		host.sendAndFinish();
	}
}
