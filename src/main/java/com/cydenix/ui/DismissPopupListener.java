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
		// Clicks are ignored while popupState is 1. Otherwise loadTripDetail runs before the popup
		// is hidden.
		if(reimburseDetail.popupState != 1)
		{
			reimburseDetail.loadTripDetail();
			reimburseDetail.popupView.setVisibility(8);
		}
	}
}
