/*
 * Returns an empty string result through the owner's returnResult when the reset button is
 * clicked.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class McTypeResetClickListener implements OnClickListener{

	final ChooseByMCType owner;
	McTypeResetClickListener(ChooseByMCType owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.returnResult("");
	}

}
