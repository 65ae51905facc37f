/*
 * Closes the photo source dialog that PhotoSourceClickListener opened on My_Info, without picking
 * a source.
 */
package com.cydenix.ui;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	final PhotoSourceClickListener parent;
	CancelDialogClickListener(PhotoSourceClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		parent.owner.photoDialog.dismiss();
	}
}
