/*
 * Caches a report row's icon and three text views for ReportAdapter.getView.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ReportHolder {
	ImageView icon;
	TextView titleText;
	TextView secondTitleText;
	TextView contentsText;

	final ReportAdapter adapter;

	ReportHolder(ReportAdapter adapter) {
		this.adapter = adapter;
	}
}
