/*
 * Opens the person list for the report's executor only when extraArray2 is non-empty. It passes
 * that array as JSON text under user, with type 0.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ExecutorClickListener3 implements View.OnClickListener {
	final WorkReport report;

	ExecutorClickListener3(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View v) {
		if (report.extraArray2 != null && report.extraArray2.length() > 0) {
			Intent intent = new Intent(report, Show_Person.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			// The notify listener opens the same screen with a different title and type 1.
			bundle.putString("title", "执行人");
			bundle.putInt("type", 0);
			bundle.putString("user", report.extraArray2.toString());
			intent.putExtras(bundle);
			report.startActivity(intent);
		}
	}
}
