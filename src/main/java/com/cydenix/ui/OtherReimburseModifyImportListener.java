/*
 * Opens ChooseImportControl for a result, delivered back to OtherReimburseModify's
 * onActivityResult under request code 78; the clear-top flag reuses an instance already in the
 * task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OtherReimburseModifyImportListener implements View.OnClickListener {
	final OtherReimburseModify modify;

	OtherReimburseModifyImportListener(OtherReimburseModify outer) {
		this.modify = outer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(modify, ChooseImportControl.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		modify.startActivityForResult(intent, 78);
	}
}
