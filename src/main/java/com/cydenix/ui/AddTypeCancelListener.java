/*
 * Cancel handler for the add-category dialog: it dismisses the dialog, so anything typed is
 * dropped without sending a request.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 取消
 * */
class AddTypeCancelListener implements View.OnClickListener {

	AddTypeCancelListener(final AddTypeClickListener parent, final Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();		
	}

	/**
	 * This is the dialog that AddTypeClickListener shows, and closing it is the only action taken
	 * here.
	 */
	private final Dialog dialog;
	final AddTypeClickListener parent;
}
