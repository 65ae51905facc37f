/*
 * Switches the notice detail screen to view mode 1. It shows the ask-info list, or the no-data
 * layout in its place when flagOne is set. It marks the second tab with its underline and green
 * text while resetting the other two tabs, hides the connect layout and read-detail list, and
 * scrolls the main view to the bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class NoticeDetailTabClickListener implements View.OnClickListener {
	final NoticeDetail noticeDetail;
	NoticeDetailTabClickListener(NoticeDetail detail) {
		noticeDetail = detail;
	}
	@Override
	public void onClick(View v) {
		noticeDetail.viewMode = 1;
		// Both views are reset to the list-visible state first, so the flagOne branch only has to
		// swap them.
		noticeDetail.noDataLayout.setVisibility(View.GONE);
		noticeDetail.askInfoList.setVisibility(View.VISIBLE);
		if (noticeDetail.flagOne) {
			noticeDetail.noDataLayout.setVisibility(View.VISIBLE);
			noticeDetail.askInfoList.setVisibility(View.GONE);
		}
		noticeDetail.tab2LineText.setVisibility(View.VISIBLE);
		noticeDetail.readInfoLineText.setVisibility(View.GONE);
		noticeDetail.tab3LineText.setVisibility(View.GONE);

		noticeDetail.tab2Text.setTextColor(Color.parseColor("#20b11d"));
		noticeDetail.tab3Text.setTextColor(Color.BLACK);
		noticeDetail.readInfoText.setTextColor(Color.BLACK);

		noticeDetail.connectLayout.setVisibility(View.GONE);
		noticeDetail.readDetailList.setVisibility(View.GONE);

		// The scroll runs last, after all visibility changes, so it targets the bottom of the
		// layout the tab leaves on screen.
		DataUtils.scrollToBottom(noticeDetail.mainScrollView);
	}
}
