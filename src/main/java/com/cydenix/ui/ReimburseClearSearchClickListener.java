/*
 * Closes the Conditions_Reimburse screen through finishWithType with an empty string, unlike
 * ReimburseConfirmClickListener, which passes "OK".
 */
package com.cydenix.ui;

import android.view.View;

class ReimburseClearSearchClickListener implements android.view.View.OnClickListener {

	final Conditions_Reimburse owner;
	
	ReimburseClearSearchClickListener(Conditions_Reimburse onwer) {
		owner = onwer;
	}
	
	@Override
	public void onClick(View paramView) {
		owner.finishWithType("");
	}
}
