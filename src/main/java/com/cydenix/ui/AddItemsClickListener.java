package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class AddItemsClickListener implements OnClickListener{

	final AddMainReimburseItems owner;
	AddItemsClickListener(AddMainReimburseItems owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// The keyboard is hidden before the screen closes with an empty result.
		owner.hideSoftInput(owner.cancelButton);
		owner.finishWithResult("");
	}

}
