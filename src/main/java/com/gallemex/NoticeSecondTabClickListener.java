/*
 * Switches the notice screen to tab 2: the related panel is shown and the reply list hidden,
 * mirroring NoticeFirstTabClickListener with the underlines and text colours reversed.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class NoticeSecondTabClickListener implements View.OnClickListener {
	final NoticeDetail_Jpush activity;
	NoticeSecondTabClickListener(NoticeDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		activity.tabIndex = 2;
		activity.noDataLayout.setVisibility(View.GONE);
		activity.relatedLayout.setVisibility(View.VISIBLE);
		// flagTwo, which is set when no attachments were parsed, swaps the related panel for the
		// no-data layout.
		if (activity.flagTwo) {
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.relatedLayout.setVisibility(View.GONE);
		}
		activity.tab2Line.setVisibility(View.GONE);
		activity.tab3Line.setVisibility(View.VISIBLE);
		activity.tab2Text.setTextColor(Color.parseColor("#000000"));
		activity.tab3Text.setTextColor(Color.parseColor("#20b11d"));
		activity.replyLayout.setVisibility(View.GONE);
		DataUtils.scrollToBottom(activity.mainScrollView);
	}

}
