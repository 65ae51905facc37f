/*
 * Opens Detail_Choose_runperson_Condition from ConditionPersonOfProcess with
 * FLAG_ACTIVITY_CLEAR_TOP, using request code 11 to identify its result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenPersonChooserClickListener implements android.view.View.OnClickListener {
	private final ConditionPersonOfProcess owner;

	OpenPersonChooserClickListener(ConditionPersonOfProcess onwer) {
		this.owner = onwer;
	}

	@Override
	public void onClick(View paramView) {
		Intent intent = new Intent(owner,
				Detail_Choose_runperson_Condition.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivityForResult(intent, 11);
	}
}
