/*
 * Closes the process list screen through finishWithResult when the back control is clicked.
 */
package com.cydenix.ui;

import android.view.View;

class ProcessBackClickListener implements View.OnClickListener {
	private final SendProcess activity;

	ProcessBackClickListener(SendProcess activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
