package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

/**
 * Switches the notice detail to the read-list tab. It sets viewMode to 0 and hides the other tabs'
 * content. It shows either the read list or the empty view, then scrolls to the bottom.
 */
class ReadTabClickListener implements View.OnClickListener {

	ReadTabClickListener(final NoticeDetail parent) {
		this.detail = parent;
	}

	@Override
	public void onClick(View v) {
		this.detail.viewMode = 0;
		// Both views are first set for the has-data case, and the check below swaps them when
		// there is no data.
		this.detail.noDataLayout.setVisibility(View.GONE);
		this.detail.readDetailList.setVisibility(View.VISIBLE);
		// flagThree comes from DetailLoadListener and is false when the read trace is empty.
		if (!this.detail.flagThree) {
			this.detail.noDataLayout.setVisibility(View.VISIBLE);
			this.detail.readDetailList.setVisibility(View.GONE);
		}
		this.detail.connectLayout.setVisibility(View.GONE);
		this.detail.askInfoList.setVisibility(View.GONE);
		this.detail.tab2LineText.setVisibility(View.GONE);
		this.detail.tab3LineText.setVisibility(View.GONE);
		this.detail.readInfoLineText.setVisibility(View.VISIBLE);
		this.detail.tab2Text.setTextColor(Color.BLACK);
		this.detail.tab3Text.setTextColor(Color.BLACK);
		// Only this tab's label is highlighted, and the other two labels go back to black.
		this.detail.readInfoText.setTextColor(Color.parseColor("#008800"));
		DataUtils.scrollToBottom(this.detail.mainScrollView);
	}
	final NoticeDetail detail;
}
