package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class ShowFirstTabClickListener implements View.OnClickListener {
	final MainReimburseDetail_Jpush activity;
	ShowFirstTabClickListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// This tab shows the second and fourth panels and hides the others. Unlike
		// ShowSecondTabClickListener, it ignores keepFirstPanel.
		activity.firstPanel.setVisibility(View.GONE);
		activity.secondPanel.setVisibility(View.VISIBLE);
		activity.thirdPanel.setVisibility(View.GONE);
		activity.fourthPanel.setVisibility(View.VISIBLE);
		activity.fifthPanel.setVisibility(View.GONE);
		// The active tab's label gets the highlight color and the other tab's label goes back to
		// #000000.
		activity.firstTabText.setTextColor(Color.parseColor("#008000"));
		activity.secondTabText.setTextColor(Color.parseColor("#000000"));
		DataUtils.scrollToBottom(activity.mainScrollView);
	}

}
