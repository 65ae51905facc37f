/*
 * Closes the reimbursement-type dialog and starts MainReimburse for a result, with request code
 * 299, from the parent activity. The context must therefore be an Activity that has a parent.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydenix.ui.MainReimburse;

class MainReimburseListener implements View.OnClickListener {
	final ReimburseTypeDialog owner ;

	MainReimburseListener( ReimburseTypeDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		Intent intent = new Intent( owner.context , MainReimburse.class  ) ;
		( (Activity) owner.context).getParent().startActivityForResult(intent, 299);
	}
}
