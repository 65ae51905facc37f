/*
 * Switches the notice screen to tab 1: the reply list is shown and the related panel hidden, with
 * the tab underlines and text colours swapped against NoticeSecondTabClickListener.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class NoticeFirstTabClickListener implements View.OnClickListener {
	final NoticeDetail_Jpush activity;
	NoticeFirstTabClickListener(NoticeDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		activity.tabIndex = 1;
		activity.noDataLayout.setVisibility(View.GONE);
		activity.replyLayout.setVisibility(View.VISIBLE);
		// flagOne, which is set when the reply array was empty, replaces the reply list with the
		// no-data layout.
		if (activity.flagOne) {
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.replyLayout.setVisibility(View.GONE);
		}
		activity.tab2Line.setVisibility(View.VISIBLE);
		activity.tab3Line.setVisibility(View.GONE);
		activity.tab2Text.setTextColor(Color.parseColor("#20b11d"));
		activity.tab3Text.setTextColor(Color.parseColor("#000000"));
		activity.relatedLayout.setVisibility(View.GONE);
		DataUtils.scrollToBottom(activity.mainScrollView);
	}

}
