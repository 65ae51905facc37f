package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

/**
 * Switches the notice detail to the attachments tab. It sets viewMode to 2 and shows the connect
 * layout, or the empty view when flagTwo marks no attachments. It then hides the reply and read
 * lists and scrolls to the bottom.
 */
class UnreadTabClickListener implements View.OnClickListener {

	UnreadTabClickListener(final NoticeDetail parent) {
		this.detail = parent;
	}

	@Override
	public void onClick(View v) {
		this.detail.viewMode = 2;
		// The visibility is first set for the has-attachments case, and the flag check below
		// reverses it.
		this.detail.noDataLayout.setVisibility(View.GONE);
		this.detail.connectLayout.setVisibility(View.VISIBLE);
		if (this.detail.flagTwo) {
			this.detail.noDataLayout.setVisibility(View.VISIBLE);
			this.detail.connectLayout.setVisibility(View.GONE);
		}
		this.detail.tab2LineText.setVisibility(View.GONE);
		this.detail.tab3LineText.setVisibility(View.VISIBLE);
		this.detail.readInfoLineText.setVisibility(View.GONE);
		this.detail.tab2Text.setTextColor(Color.BLACK);
		// This tab's label is highlighted green, and the other two labels are reset to black.
		this.detail.tab3Text.setTextColor(Color.parseColor("#20b11d"));
		this.detail.readInfoText.setTextColor(Color.BLACK);
		this.detail.readDetailList.setVisibility(View.GONE);
		this.detail.askInfoList.setVisibility(View.GONE);
		DataUtils.scrollToBottom(this.detail.mainScrollView);
	}
	final NoticeDetail detail;
}
