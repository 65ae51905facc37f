/*
 * Closes the reimbursement-type dialog and starts OtherReimburse for a result, with request code
 * 299, from the parent activity. The context must therefore be an Activity that has a parent.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydenix.ui.OtherReimburse;

class OtherReimburseListener implements View.OnClickListener {
	final ReimburseTypeDialog owner ;

	OtherReimburseListener( ReimburseTypeDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		Intent intent = new Intent( owner.context , OtherReimburse.class  ) ;
		( (Activity) owner.context).getParent().startActivityForResult(intent, 299);
	}
}
