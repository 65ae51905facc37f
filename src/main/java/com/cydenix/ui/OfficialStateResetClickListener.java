/*
 * Reset closes the official-state picker with an empty string result, whatever has been selected.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class OfficialStateResetClickListener implements OnClickListener{

	final ChooseByOfficialState owner;
	OfficialStateResetClickListener(ChooseByOfficialState owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.returnResult("");
	}

}
