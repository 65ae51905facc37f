/*
 * Confirms the step choice. It finishes with OK when no person is required; otherwise it makes the
 * person field visible and finishes only once that field holds non-blank text, showing a toast if
 * it is blank.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class StepConfirmClickListener implements View.OnClickListener {
	private final SendProcessChooseStep activity;

	StepConfirmClickListener(SendProcessChooseStep activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isPersonRequired()) {
			activity.finishWithState("OK");
		} else {
			activity.personEdit.setVisibility(View.VISIBLE);
			String persons = activity.personEdit.getText().toString().trim();
			if (persons.equals("")) {
				activity.showToast("请选择流程步骤和接收人", Toast.LENGTH_SHORT);
			} else {
				activity.finishWithState("OK");
			}
		}
	}
}
