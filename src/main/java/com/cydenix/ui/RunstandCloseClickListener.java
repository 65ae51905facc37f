/*
 * Close button of the run-standard chooser, which finishes it through finishWithResult like its
 * cancel button.
 */
package com.cydenix.ui;

import android.view.View;

class RunstandCloseClickListener implements android.view.View.OnClickListener {

	final Detail_Choose_runstand choose_runstand;

	RunstandCloseClickListener(final Detail_Choose_runstand detail_Choose_runstand) {
		choose_runstand = detail_Choose_runstand;
	}

	@Override
	public void onClick(final View v) {
		choose_runstand.finishWithResult();
	}
}
