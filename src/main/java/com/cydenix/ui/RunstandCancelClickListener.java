/*
 * Cancel button of the run-standard chooser, which finishes it through finishWithResult like its
 * close button.
 */
package com.cydenix.ui;

import android.view.View;

class RunstandCancelClickListener implements android.view.View.OnClickListener {

	final Detail_Choose_runstand choose_runstand;

	RunstandCancelClickListener(final Detail_Choose_runstand detail_Choose_runstand) {
		choose_runstand = detail_Choose_runstand;
	}

	@Override
	public void onClick(final View v) {
		choose_runstand.finishWithResult();
	}
}
