/*
 * Reset closes the form-type picker with an empty string result, whatever rows are selected.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ProcessFormResetClickListener implements OnClickListener{
	final ChooseByProcessFormType owner;
	
	ProcessFormResetClickListener(ChooseByProcessFormType owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.finishWithResult("");
	}

}
