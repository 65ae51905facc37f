/*
 * Reset closes the approval-state picker with an empty string result, whatever is selected.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ProcessStateResetClickListener implements OnClickListener{

	final ChooseByProcessState owner;
	ProcessStateResetClickListener(ChooseByProcessState owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.finishWithResult("");
	}

}
