package com.cydenix.ui;

import android.view.View;

/**
 * Finishes the NoticeType screen with a result when tapped, with no check on the selection.
 */
class TypeRefreshClickListener implements View.OnClickListener {

	TypeRefreshClickListener(final NoticeType parent) {
		this.type = parent;
	}

	@Override
	public void onClick(View v) {
		this.type.finishWithResult();
	}
	final NoticeType type;
}
