/*
 * Cancel entry of SavePhotoDialog. It dismisses the dialog without sending anything to the
 * handler.
 */
package com.ralritor.flows;

import android.view.View;

class SavePhotoCancelListener implements View.OnClickListener {
	final SavePhotoDialog owner ;

	SavePhotoCancelListener( SavePhotoDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
	}
}
