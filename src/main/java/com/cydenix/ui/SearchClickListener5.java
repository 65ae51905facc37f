/*
 * Finishes ConditionPersonOfProcess with an empty result, unlike ConfirmSelectionClickListener,
 * which passes the scType string.
 */
package com.cydenix.ui;

import android.view.View;

class SearchClickListener5 implements View.OnClickListener {

	final ConditionPersonOfProcess owner;
	
	SearchClickListener5(ConditionPersonOfProcess onwer) {
		owner = onwer;
	}

	@Override
	public void onClick(View paramView) {
		owner.finishWithResult("");
	}
}
