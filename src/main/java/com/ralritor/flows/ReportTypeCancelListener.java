/*
 * Cancel entry of ReportTypeDialog. It dismisses the dialog without opening any report screen.
 */
package com.ralritor.flows;

import android.view.View;

class ReportTypeCancelListener implements View.OnClickListener {
	final ReportTypeDialog owner ;

	ReportTypeCancelListener( ReportTypeDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
	}
}
