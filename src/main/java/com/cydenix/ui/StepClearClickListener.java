/*
 * Finishes the step chooser with an empty state string, instead of the OK state that the confirm
 * button uses.
 */
package com.cydenix.ui;

import android.view.View;

class StepClearClickListener implements View.OnClickListener {
	private final SendProcessChooseStep activity;

	StepClearClickListener(SendProcessChooseStep activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithState("");
	}
}
