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
		reimburseDetail.noDataLayout.setVisibility(8);
		// noDataLayout is hidden first and shown again only when unusedFlag is false, so that flag
		// alone decides the placeholder on this tab.
		if(!reimburseDetail.unusedFlag)
			reimburseDetail.noDataLayout.setVisibility(0);
		reimburseDetail.dealdetailListv.setVisibility(8);
		reimburseDetail.connectLayout.setVisibility(0);
		reimburseDetail.countersignLine.setVisibility(8);
		reimburseDetail.connectLine.setVisibility(0);
		// This mirrors ShowTabOneListener: this tab's title turns green and the first tab's title
		// turns black.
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
