/*
 * Switches the document detail to the henjiView tab. It shows the deal list and its line and hides
 * the read list, the connect and no-data layouts and the other lines. It then recolors the three
 * tab labels and scrolls to the bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class DocumentTabClickListener implements android.view.View.OnClickListener {

	final DocumentDetail detail;

	DocumentTabClickListener(final DocumentDetail documentDetail) {
		detail = documentDetail;
	}

	@Override
	public void onClick(final View v) {
		detail.noDataLayout.setVisibility(View.GONE);
		detail.connectLayout.setVisibility(View.GONE);
		detail.dealList.setVisibility(View.VISIBLE);
		detail.readList.setVisibility(View.GONE);
		detail.henjiLine.setVisibility(View.VISIBLE);
		detail.connectLine.setVisibility(View.GONE);
		detail.readInfoLineView.setVisibility(View.GONE);
		// Only the selected label gets the highlight color, and the other two are reset to black
		// so that one tab at a time stands out.
		detail.henjiView.setTextColor(Color.parseColor("#008800"));
		detail.readInfoView.setTextColor(android.graphics.Color.BLACK);
		detail.connectInfoView.setTextColor(android.graphics.Color.BLACK);
		DataUtils.scrollToBottom(detail.scrollView);
	}
}
