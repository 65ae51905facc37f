/*
 * Opens the UseType screen for a result, returned to OtherReimburseModify's onActivityResult under
 * request code 77, with clear-top reusing an instance already in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OtherReimburseModifyUseTypeListener implements View.OnClickListener {
	final OtherReimburseModify modify;

	OtherReimburseModifyUseTypeListener(OtherReimburseModify outer) {
		this.modify = outer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(modify, UseType.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		modify.startActivityForResult(intent, 77);
	}
}
