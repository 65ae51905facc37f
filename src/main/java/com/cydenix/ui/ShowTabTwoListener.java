/*
 * Mirrors ShowTabOneListener for the second tab. connectLayout and connectLine show,
 * dealdetailListv and countersignLine hide, and the two label colors swap before mainScroll
 * scrolls to the bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class ShowTabTwoListener
	implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		// The layout is hidden first and shown only when unusedFlag is false, so noDataLayout ends
		// up visible exactly when unusedFlag is false.
		reimburseDetail.noDataLayout.setVisibility(View.GONE);
		if(!reimburseDetail.unusedFlag)
			reimburseDetail.noDataLayout.setVisibility(View.VISIBLE);
		reimburseDetail.dealdetailListv.setVisibility(View.GONE);
		reimburseDetail.connectLayout.setVisibility(View.VISIBLE);
		reimburseDetail.countersignLine.setVisibility(View.GONE);
		reimburseDetail.connectLine.setVisibility(View.VISIBLE);
		reimburseDetail.countersign.setTextColor(0xff000000);
		reimburseDetail.connectInfo.setTextColor(Color.parseColor("#008000"));
		DataUtils.scrollToBottom(reimburseDetail.mainScroll);
	}

	final MainReimburseDetail reimburseDetail;

	ShowTabTwoListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}
}
