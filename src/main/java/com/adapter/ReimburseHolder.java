/*
 * Caches a reimbursement row's views for ReimburseAdapter2, which stores it as the row's tag, and
 * keeps the adapter reference.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ReimburseHolder{
	ImageView statusImage;
	TextView titleView;
	TextView secondTitleView;
	TextView allMoneyView;
	TextView remarkView;
	TextView lineDividerView;
	TextView lineBottomView;
	final ReimburseAdapter2 adapter;

	ReimburseHolder(ReimburseAdapter2 paramReimburseAdapter2){
		this.adapter = paramReimburseAdapter2;
	}
}
