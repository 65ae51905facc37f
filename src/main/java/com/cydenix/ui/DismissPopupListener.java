package com.cydenix.ui;

import android.view.View;

class DismissPopupListener
	implements android.view.View.OnClickListener
{
	final MainReimburseDetail reimburseDetail;

	DismissPopupListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}

	@Override
	public void onClick(View view)
	{
		// Clicks are ignored while noDataState is 1. Otherwise loadTripDetail runs before the popup
		// is hidden.
		if(reimburseDetail.noDataState != 1)
		{
			reimburseDetail.loadTripDetail();
			reimburseDetail.noDataFrame.setVisibility(View.GONE);
		}
	}
}
