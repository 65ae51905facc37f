/*
 * Clears markId before calling owner.returnResult with empty strings, so no earlier tapped id
 * remains.
 */
package com.cydenix.ui;

import android.view.View;

class ImportControlResetClickListener implements View.OnClickListener {

	final ChooseImportControl owner;

	ImportControlResetClickListener(ChooseImportControl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.markId = "";
		owner.returnResult("", "");
	}

}
