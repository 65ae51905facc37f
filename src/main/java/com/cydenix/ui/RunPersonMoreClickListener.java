/*
 * Loads more nearby persons and shows the nearby list, unless an empty reply has set selectedTab
 * to 1.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class RunPersonMoreClickListener implements OnClickListener{

	final ChooseByRunPerson owner;
	RunPersonMoreClickListener(ChooseByRunPerson owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.selectedTab != 1) {
            owner.loadNearPersons();
            owner.nearList.setVisibility(View.VISIBLE);
            owner.nearEmptyLayout.setVisibility(View.GONE);
        }
	}

}
