/*
 * Closes the Conditions_document screen through finishWithType with an empty string, unlike
 * DocumentConfirmClickListener, which passes "OK".
 */
package com.cydenix.ui;

import android.view.View;

class DocumentClearSearchClickListener implements android.view.View.OnClickListener {

	final Conditions_document owner;
	
	DocumentClearSearchClickListener(Conditions_document conditions) {
		owner = conditions;
	}
	
	@Override
	public void onClick(View paramView) {
		owner.finishWithType("");
	}
}
