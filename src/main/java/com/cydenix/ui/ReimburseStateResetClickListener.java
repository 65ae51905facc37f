/*
 * Reset closes the reimbursement-state picker with an empty string result, whatever is selected.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ReimburseStateResetClickListener implements OnClickListener{
	final ChooseByReimuburseState owner;
	ReimburseStateResetClickListener(ChooseByReimuburseState owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.finishWithResult("");
	}

}
