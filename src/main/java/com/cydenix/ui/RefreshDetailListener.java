/*
 * A click finishes MainReimburseDetail through finishWithResult, without the refreshCount or
 * sendState checks other listeners apply.
 */
package com.cydenix.ui;

import android.view.View;

class RefreshDetailListener
	implements android.view.View.OnClickListener
{
	final MainReimburseDetail reimburseDetail;

	RefreshDetailListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}

	@Override
	public void onClick(View view)
	{
		reimburseDetail.finishWithResult();
	}
}
