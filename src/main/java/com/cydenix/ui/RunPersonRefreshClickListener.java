/*
 * Switches to tab 0 and reloads nearby persons from the start. needRefresh is set to true, and
 * selectedTab is cleared so that loading more works again after an empty reply.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class RunPersonRefreshClickListener implements OnClickListener{

	final ChooseByRunPerson owner;
	RunPersonRefreshClickListener(ChooseByRunPerson owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.switchTab(0);
        owner.needRefresh = true;
        owner.selectedTab = 0;
        owner.nearEmptyLayout.setVisibility(View.GONE);
        owner.nearList.setVisibility(View.VISIBLE);
        owner.loadNearPersons();
	}

}
