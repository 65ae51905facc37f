/*
 * Hides the ImptMoney menu and rebuilds it unless noDataFlag is 1, which is set when the budget
 * data came back empty.
 */
package com.cydenix.ui;

import android.view.View;

class ImptMoneyClickListener implements View.OnClickListener {

	final ImptMoney money;

	ImptMoneyClickListener(ImptMoney money) {
		this.money = money;
	}

	@Override
	public void onClick(View v) {
		money. hideMenu();
		if (money. noDataFlag != 1) {
			money. createMenuView();
		}
	}

}
