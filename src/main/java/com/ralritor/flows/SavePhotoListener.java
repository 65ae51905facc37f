/*
 * Closes the dialog, then signals the owner's handler with an empty message whose what is 0.
 */
package com.ralritor.flows;

import android.view.View;

class SavePhotoListener implements View.OnClickListener {
	final SavePhotoDialog owner ;

	SavePhotoListener( SavePhotoDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		owner.handler.sendEmptyMessage(0);
	}
}
