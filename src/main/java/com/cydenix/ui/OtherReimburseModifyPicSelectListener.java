/*
 * Closes the shared dialog, then opens PicSelectActivity for a result under request code 112;
 * unlike the other pickers here, no clear-top flag is added.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OtherReimburseModifyPicSelectListener implements View.OnClickListener {
	final OtherReimburseModify modify;

	OtherReimburseModifyPicSelectListener(OtherReimburseModify outer) {
		this.modify = outer;
	}

	@Override
	public void onClick(View v) {
		modify.dialog.dismiss();
		Intent intent = new Intent(modify, PicSelectActivity.class);
		modify.startActivityForResult(intent, 112);
	}
}
