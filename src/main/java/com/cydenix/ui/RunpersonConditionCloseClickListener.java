/*
 * Close button of the conditional run-person chooser, which finishes it through finishWithResult
 * just as its cancel button does.
 */
package com.cydenix.ui;

import android.view.View;

class RunpersonConditionCloseClickListener implements android.view.View.OnClickListener {

	final Detail_Choose_runperson_Condition condition;

	RunpersonConditionCloseClickListener(final Detail_Choose_runperson_Condition detail_Choose_runperson_Condition) {
		condition = detail_Choose_runperson_Condition;
	}

	@Override
	public void onClick(final View v) {
		condition.finishWithResult();
	}
}
