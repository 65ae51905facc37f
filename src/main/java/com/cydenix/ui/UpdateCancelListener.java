/*
 * Negative button of the mobile-data prompt. It only closes the dialog, so no download starts.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener{
	final UpdateClickListener clickListener;
	UpdateCancelListener(UpdateClickListener clickListener){
		this.clickListener=clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
