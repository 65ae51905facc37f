/*
 * Switches MainReimburseDetail to its first tab. noDataLayout, connectLayout and connectLine hide,
 * dealdetailListv and countersignLine show, countersign turns green (#008000) and connectInfo
 * opaque black (0xff000000), and mainScroll then scrolls to the bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class ShowTabOneListener
	implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		reimburseDetail.noDataLayout.setVisibility(View.GONE);
		reimburseDetail.dealdetailListv.setVisibility(View.VISIBLE);
		reimburseDetail.connectLayout.setVisibility(View.GONE);
		reimburseDetail.countersignLine.setVisibility(View.VISIBLE);
		reimburseDetail.connectLine.setVisibility(View.GONE);
		reimburseDetail.countersign.setTextColor(Color.parseColor("#008000"));
		reimburseDetail.connectInfo.setTextColor(0xff000000);
		DataUtils.scrollToBottom(reimburseDetail.mainScroll);
	}

	final MainReimburseDetail reimburseDetail;

	ShowTabOneListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}
}
