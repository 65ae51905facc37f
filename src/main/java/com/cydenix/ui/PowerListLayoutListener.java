package com.cydenix.ui;

import android.view.View;

/**
 * Follows the layout of the attachment rows of ApprovedReCommitActivity: when they change, the
 * divider above them shows or hides with them.
 */
class PowerListLayoutListener implements View.OnLayoutChangeListener {
	final ApprovedReCommitActivity activity;

	PowerListLayoutListener(ApprovedReCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		activity.updateAttachmentDivider();
	}
}
