/*
 * Cancel button of ReimburseDialog. It only dismisses the dialog, so the handler receives no
 * message.
 */
package com.ralritor.flows;

import android.view.View;

class ReimburseCancelListener implements View.OnClickListener {
	final ReimburseDialog owner ;

	ReimburseCancelListener( ReimburseDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
	}
}
