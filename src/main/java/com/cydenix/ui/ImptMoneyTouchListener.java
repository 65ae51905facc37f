/*
 * Hides the ImptMoney menu on every touch and returns false, so the event is not consumed.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

class ImptMoneyTouchListener implements View.OnTouchListener {

	final ImptMoney money;

	ImptMoneyTouchListener(ImptMoney money) {
		this.money = money;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		money.hideMenu();
		return false;
	}

}
