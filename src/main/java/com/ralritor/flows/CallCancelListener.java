/*
 * Dismisses the owning call dialog when its cancel entry is tapped, and does nothing else.
 */
package com.ralritor.flows;

import android.view.View;

class CallCancelListener implements View.OnClickListener {
	final CallPhoneDialog owner ;

	CallCancelListener( CallPhoneDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
	}
}
