package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens DataSetsActivity with the current dataset JSON under "zljdata". The result comes back
 * under request code 500.
 */
class ZljDataOpenListener implements View.OnClickListener {
	final SendReportActivity host;

	ZljDataOpenListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("zljdata", host.datasetJson);
		Intent intent = new Intent(host, DataSetsActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		host.startActivityForResult(intent, 500);
	}
}
