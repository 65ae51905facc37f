/*
 * Opens the map screen for the report's location, passing extraText3, extraText4 and extraText5 as
 * longitude, latitude and position.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PositionClickListener2 implements View.OnClickListener {
	final WorkReport report;

	PositionClickListener2(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View arg0) {
		// All three values must be non-empty. The response listener shows the position row under
		// the same test, so a hidden row and an inert click go together.
		if (!report.extraText3.equals("") && !report.extraText4.equals("")
				&& !report.extraText5.equals("")) {
			Bundle bundle = new Bundle();
			bundle.putString("longitude", report.extraText3);
			bundle.putString("latitude", report.extraText4);
			bundle.putString("position", report.extraText5);
			Intent intent = new Intent(report, PositionMap.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			report.startActivity(intent);
		}
	}
}
