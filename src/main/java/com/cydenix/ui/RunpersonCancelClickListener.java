/*
 * Cancel button of the run-person chooser; it finishes the chooser through finishWithResult, the
 * same call its close button makes.
 */
package com.cydenix.ui;

import android.view.View;

class RunpersonCancelClickListener implements android.view.View.OnClickListener {

	final Detail_Choose_runperson choose_runperson;

	RunpersonCancelClickListener(final Detail_Choose_runperson detail_Choose_runperson) {
		choose_runperson = detail_Choose_runperson;
	}

	@Override
	public void onClick(final View v) {
		choose_runperson.finishWithResult();
	}
}
