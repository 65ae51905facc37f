/*
 * Caches the subviews of one budget row so that BudgetAdapter.getView can rebind a recycled row
 * without calling findViewById again.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class BudgetHolder {
	RelativeLayout titleLayout;
	LinearLayout moneyLayout;
	ImageView moreIcon;
	TextView titleText;
	TextView allMoneyText, usedMoneyText;

	/**
	 * Set once in the constructor; the row views are filled in by the adapter right after
	 * creation.
	 */
	final BudgetAdapter adapter;

	BudgetHolder(BudgetAdapter adapter) {
		this.adapter = adapter;
	}
}
