/*
 * Opens the CostNature screen for a result, which comes back to OtherReimburseModify's
 * onActivityResult under request code 76; clear-top reuses an instance already in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OtherReimburseModifyCostNatureListener implements View.OnClickListener {
	final OtherReimburseModify modify;

	OtherReimburseModifyCostNatureListener(OtherReimburseModify outer) {
		this.modify = outer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(modify, CostNature.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		modify.startActivityForResult(intent, 76);
	}
}
