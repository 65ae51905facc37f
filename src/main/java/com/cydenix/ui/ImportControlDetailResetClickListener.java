/*
 * Calls owner.returnResult with empty strings in place of a selected name and id.
 */
package com.cydenix.ui;

import android.view.View;

class ImportControlDetailResetClickListener implements View.OnClickListener {

	final ChooseImportControlDetail owner;

	ImportControlDetailResetClickListener(ChooseImportControlDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.returnResult("", "");
	}

}
