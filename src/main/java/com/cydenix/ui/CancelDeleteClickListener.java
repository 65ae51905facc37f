/*
 * Cancel button of the delete-item confirmation dialog. It only closes the dialog, so the item
 * list and stored data stay as they were.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener{
	final private DeleteItemHandler3 parent;
	CancelDeleteClickListener(DeleteItemHandler3 parent_){
		parent = parent_;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
