/*
 * Switches the work report to its reply tab by setting viewMode to 1. It shows the reply layout,
 * or the no-data layout when the loaded reply array was empty. It then restyles the tab bar, hides
 * the other content layouts and scrolls to the bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class ReportTabSecondListener implements View.OnClickListener {
	final WorkReport report;

	ReportTabSecondListener(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View v) {
		report.viewMode = 1;
		// Replies are shown by default and are swapped for no-data only by the check below, so
		// these defaults must be set first.
		report.noDataLayout.setVisibility(View.GONE);
		report.replyLayout.setVisibility(View.VISIBLE);
		// The no-data layout replaces replies only when noReplies is set, meaning the loaded reply
		// array was empty.
		if (report.noReplies && (report.pendingArray != null
				&& report.pendingArray.length() <= 0)) {
			report.noDataLayout.setVisibility(View.VISIBLE);
			report.replyLayout.setVisibility(View.GONE);
		}
		report.tab1Line.setVisibility(View.GONE);
		report.tab2Line.setVisibility(View.VISIBLE);
		report.tab3Line.setVisibility(View.GONE);
		report.tab1Text.setTextColor(Color.parseColor("#000000"));
		report.tab2Text.setTextColor(Color.parseColor("#20b11d"));
		report.tab3Text.setTextColor(Color.parseColor("#000000"));
		report.henjiLayout.setVisibility(View.GONE);
		report.relatedLayout.setVisibility(View.GONE);
		DataUtils.scrollToBottom(report.mainScroll);
	}
}
