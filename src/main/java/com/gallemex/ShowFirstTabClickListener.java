/*
 * Switches the reimbursement detail to its first tab. It shows dealDetailListView and its
 * underline, hides connectLayout, its underline and the no-detail layout, and colours the two tab
 * texts the opposite way to ShowSecondTabClickListener before scrolling to the bottom.
 */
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
		// ShowSecondTabClickListener, it ignores hasDetail.
		activity.noDataDetailLayout.setVisibility(View.GONE);
		activity.dealDetailListView.setVisibility(View.VISIBLE);
		activity.connectLayout.setVisibility(View.GONE);
		activity.henjiLineView.setVisibility(View.VISIBLE);
		activity.connectLineView.setVisibility(View.GONE);
		activity.henjiView.setTextColor(Color.parseColor("#008000"));
		activity.connectInfoView.setTextColor(Color.parseColor("#000000"));
		DataUtils.scrollToBottom(activity.mainScrollView);
	}

}
