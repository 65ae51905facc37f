/*
 * Closes the Conditions_Process screen through finishWithType with an empty string, unlike
 * ConfirmConditionsClickListener2, which passes "OK".
 */
package com.cydenix.ui;

import android.view.View;

class ClearSearchClickListener4 implements
		android.view.View.OnClickListener {

	final Conditions_Process owner;
	
	ClearSearchClickListener4(Conditions_Process conditions) {
		owner = conditions;
	}
	
	@Override
	public void onClick(View paramView) {
		owner.finishWithType("");
	}
}
