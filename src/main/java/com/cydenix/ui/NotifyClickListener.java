/*
 * Opens the person list for the report's notify scope, passing extraArray1 as JSON text under user
 * with type 1. The executor listener uses the same screen with type 0.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class NotifyClickListener implements View.OnClickListener {
	final WorkReport report;

	NotifyClickListener(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View v) {
		if (report.extraArray1 != null && report.extraArray1.length() > 0) {
			Intent intent = new Intent(report, Show_Person.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("title", "知会范围");
			bundle.putInt("type", 1);
			bundle.putString("user", report.extraArray1.toString());
			intent.putExtras(bundle);
			report.startActivity(intent);
		}
	}
}
