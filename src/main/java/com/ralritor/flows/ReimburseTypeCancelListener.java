/*
 * Cancel entry of ReimburseTypeDialog. It dismisses the dialog without opening either
 * reimbursement screen.
 */
package com.ralritor.flows;

import android.view.View;

class ReimburseTypeCancelListener implements View.OnClickListener {
	final ReimburseTypeDialog owner ;

	ReimburseTypeCancelListener( ReimburseTypeDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
	}
}
