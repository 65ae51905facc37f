package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class ShowSecondTabClickListener implements View.OnClickListener {
	final MainReimburseDetail_Jpush activity;
	ShowSecondTabClickListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// The panel is hidden first, so its final state depends only on keepFirstPanel.
		activity.firstPanel.setVisibility(View.GONE);
		// A true keepFirstPanel leaves it hidden.
		if (!activity.keepFirstPanel)
			activity.firstPanel.setVisibility(View.VISIBLE);
		activity.secondPanel.setVisibility(View.GONE);
		// This is the mirror of ShowFirstTabClickListener: the third and fifth panels are shown
		// and the second and fourth are hidden.
		activity.thirdPanel.setVisibility(View.VISIBLE);
		activity.fourthPanel.setVisibility(View.GONE);
		activity.fifthPanel.setVisibility(View.VISIBLE);
		activity.firstTabText.setTextColor(Color.parseColor("#000000"));
		activity.secondTabText.setTextColor(Color.parseColor("#008000"));
		DataUtils.scrollToBottom(activity.mainScrollView);
	}

}
