/*
 * Requests more form types and shows the list again, unless an earlier empty reply has set
 * noDataFlag to 1.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ProcessFormMoreClickListener implements OnClickListener{

	final ChooseByProcessFormType owner;
	ProcessFormMoreClickListener(ChooseByProcessFormType owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Once noDataFlag is 1, clicks do nothing.
		if (owner.noDataFlag != 1) {
			owner.requestData();
			owner.listView.setVisibility(View.VISIBLE);
			owner.noDataLayout.setVisibility(View.GONE);
        }
	}

}
