package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/** The album entry of AddMainReimburseItemsModify's photo dialog. */
class AddMainReimburseItemsModifyPicClickListener implements View.OnClickListener {
	final AddMainReimburseItemsModify owner;
	private final AlertDialog dialog;

	AddMainReimburseItemsModifyPicClickListener(AddMainReimburseItemsModify owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before the picker opens; the picked photos return under request code 112.
		dialog.dismiss();
		owner.startActivityForResult(new Intent(owner, PicSelectActivity.class), 112);
	}
}
