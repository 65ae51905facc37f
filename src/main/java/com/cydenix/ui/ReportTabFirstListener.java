/*
 * Switches the work report to its first tab by setting viewMode to 0. Tab one gets the underline
 * and the green text, the henji layout is shown, and the reply, related and no-data layouts are
 * hidden. Finally the main scroll view is scrolled to the bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class ReportTabFirstListener implements View.OnClickListener {
	final WorkReport report;

	ReportTabFirstListener(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View v) {
		report.viewMode = 0;
		report.tab1Line.setVisibility(View.VISIBLE);
		report.tab2Line.setVisibility(View.GONE);
		report.tab3Line.setVisibility(View.GONE);
		report.tab1Text.setTextColor(Color.parseColor("#20b11d"));
		report.tab2Text.setTextColor(Color.parseColor("#000000"));
		report.tab3Text.setTextColor(Color.parseColor("#000000"));
		// No-data is hidden unconditionally here, since this tab has no empty-state check.
		report.noDataLayout.setVisibility(View.GONE);
		report.henjiLayout.setVisibility(View.VISIBLE);
		report.replyLayout.setVisibility(View.GONE);
		report.relatedLayout.setVisibility(View.GONE);
		DataUtils.scrollToBottom(report.mainScroll);
	}
}
