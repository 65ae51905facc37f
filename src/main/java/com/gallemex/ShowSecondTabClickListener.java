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
		// The panel is hidden first, so its final state depends only on hasDetail.
		activity.noDataDetailLayout.setVisibility(View.GONE);
		// A true hasDetail leaves it hidden.
		if (!activity.hasDetail)
			activity.noDataDetailLayout.setVisibility(View.VISIBLE);
		activity.dealDetailListView.setVisibility(View.GONE);
		// This is the mirror of ShowFirstTabClickListener: the third and fifth panels are shown
		// and the second and fourth are hidden.
		activity.connectLayout.setVisibility(View.VISIBLE);
		activity.henjiLineView.setVisibility(View.GONE);
		activity.connectLineView.setVisibility(View.VISIBLE);
		activity.henjiView.setTextColor(Color.parseColor("#000000"));
		activity.connectInfoView.setTextColor(Color.parseColor("#008000"));
		DataUtils.scrollToBottom(activity.mainScrollView);
	}

}
