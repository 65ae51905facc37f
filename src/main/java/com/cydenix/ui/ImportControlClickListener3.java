package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ImportControlClickListener3 implements View.OnClickListener {
	final SendReportActivity host;

	ImportControlClickListener3(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host, ChooseImportControl.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The chosen control comes back to onActivityResult under request code 78.
		host.startActivityForResult(intent, 78);
	}
}
