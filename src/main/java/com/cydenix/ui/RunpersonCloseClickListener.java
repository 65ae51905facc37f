/*
 * Close button of the run-person chooser; it finishes through finishWithResult, exactly like the
 * chooser's cancel button.
 */
package com.cydenix.ui;

import android.view.View;

class RunpersonCloseClickListener implements android.view.View.OnClickListener {

	final Detail_Choose_runperson choose_runperson;

	RunpersonCloseClickListener(final Detail_Choose_runperson detail_Choose_runperson) {
		choose_runperson = detail_Choose_runperson;
	}

	@Override
	public void onClick(final View v) {
		choose_runperson.finishWithResult();
	}
}
