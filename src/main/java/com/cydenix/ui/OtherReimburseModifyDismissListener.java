/*
 * Closes the activity's shared dialog field on click; the picture picker listener closes the same
 * dialog before opening its screen.
 */
package com.cydenix.ui;

import android.view.View;

class OtherReimburseModifyDismissListener implements View.OnClickListener {
	final OtherReimburseModify modify;

	OtherReimburseModifyDismissListener(OtherReimburseModify outer) {
		this.modify = outer;
	}

	@Override
	public void onClick(View v) {
		modify.dialog.dismiss();
	}
}
