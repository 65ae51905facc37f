/*
 * Loads the person list again and swaps the empty view for the list, unless the owner's pageIndex
 * is 1.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class RunPersonListModeClickListener implements OnClickListener{

	final ChooseByRunPerson owner;
	RunPersonListModeClickListener(ChooseByRunPerson owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		// With pageIndex equal to 1, the click does nothing.
		if (owner.pageIndex != 1) {
            owner.loadPersons();
            owner.personList.setVisibility(View.VISIBLE);
            owner.personEmptyLayout.setVisibility(View.GONE);
        }
	}

}
