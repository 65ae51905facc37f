/*
 * A click calls deleteReceipt on MainReimburseDetail once refreshCount is non-zero. While
 * refreshCount is 0, the click is ignored.
 */
package com.cydenix.ui;

import android.view.View;

class DetailRetryListener
	implements android.view.View.OnClickListener
{
	final MainReimburseDetail reimburseDetail;

	DetailRetryListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}

	@Override
	public void onClick(View view)
	{
		if(reimburseDetail.refreshCount == 0)
		{
			return;
		} else
		{
			reimburseDetail.deleteReceipt();
			return;
		}
	}
}
