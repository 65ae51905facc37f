/*
 * Yes button of the mobile-data prompt. It closes the prompt and starts the download through the
 * Setting held by UpdateClickListener, using the download path in updateInfo.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener{
	final UpdateClickListener clickListener;
	UpdateConfirmListener(UpdateClickListener clickListener){
		this.clickListener=clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		clickListener.setting.startUpdate(clickListener.setting.updateInfo.getDownloadPath());	
	}
	
}
