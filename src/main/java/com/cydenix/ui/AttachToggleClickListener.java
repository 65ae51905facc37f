/*
 * Toggles the extra-options layout on the notice editing screen. It first hides the soft keyboard,
 * then shows the layout with a cancel icon if it was gone, or hides it and restores the add icon
 * otherwise.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.R;

class AttachToggleClickListener implements View.OnClickListener {
	private final SendNoticeModify activity;

	AttachToggleClickListener(SendNoticeModify activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput(activity.inputView);
		// Only GONE counts as hidden here, so an INVISIBLE layout takes the hide branch.
		if (activity.otherPowerLayout.getVisibility() == View.GONE) {
			activity.addPowerImage
					.setImageResource(R.drawable.process_cancel);
			activity.otherPowerLayout.setVisibility(View.VISIBLE);
		} else {
			activity.addPowerImage
					.setImageResource(R.drawable.process_add);
			activity.otherPowerLayout.setVisibility(View.GONE);
		}
	}
}
