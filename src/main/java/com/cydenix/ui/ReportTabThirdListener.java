package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class ReportTabThirdListener implements View.OnClickListener {
	final WorkReport report;

	ReportTabThirdListener(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View v) {
		report.viewMode = 2;
		// Default to showing the related view.
		report.noDataLayout.setVisibility(View.GONE);
		report.relatedLayout.setVisibility(View.VISIBLE);
		// noRelatedInfo is set when no position, no linked control and no attachments were found;
		// then the no-data layout replaces the related view.
		if (report.noRelatedInfo) {
			report.noDataLayout.setVisibility(View.VISIBLE);
			report.relatedLayout.setVisibility(View.GONE);
		}

		report.tab1Line.setVisibility(View.GONE);
		report.tab2Line.setVisibility(View.GONE);
		report.tab3Line.setVisibility(View.VISIBLE);
		report.tab1Text.setTextColor(Color.parseColor("#000000"));
		report.tab2Text.setTextColor(Color.parseColor("#000000"));
		report.tab3Text.setTextColor(Color.parseColor("#20b11d"));
		report.henjiLayout.setVisibility(View.GONE);
		report.replyLayout.setVisibility(View.GONE);
		DataUtils.scrollToBottom(report.mainScroll);
	}
}
