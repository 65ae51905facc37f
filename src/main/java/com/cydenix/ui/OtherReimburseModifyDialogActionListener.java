/*
 * Dialog button that dismisses the dialog first and then hands off to sendAndFinish on
 * OtherReimburseModify.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class OtherReimburseModifyDialogActionListener implements
		DialogInterface.OnClickListener {
	final OtherReimburseModify modify;

	OtherReimburseModifyDialogActionListener(OtherReimburseModify modify) {
		this.modify = modify;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		modify.sendAndFinish();
	}
}
