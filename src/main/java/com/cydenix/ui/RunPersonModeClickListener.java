/*
 * Switches to tab 1 and, only when the person list has no rows yet, resets paging and starts the
 * first load.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class RunPersonModeClickListener implements OnClickListener{

	final ChooseByRunPerson owner;
	RunPersonModeClickListener(ChooseByRunPerson owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.switchTab(1);
        if(owner.personList.getCount()<=0){
        	// pageIndex is reset to 0 before loading, so RunPersonListModeClickListener's
        	// pageIndex check does not block this first load.
        	owner.pageIndex=0;
            owner.personList.setVisibility(View.VISIBLE);
            owner.personEmptyLayout.setVisibility(View.GONE);
            //第一次加载人员
			owner.loadPersons();
        }
	}

}
