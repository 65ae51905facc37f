/*
 * Unless currentTab is 1, the value set when the near-choose request found nothing, shows that
 * list and reloads the work types.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByWorkTypeToggleClick implements View.OnClickListener {
	final ChooseByWorkType owner;

	ChooseByWorkTypeToggleClick(ChooseByWorkType owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.currentTab != 1) {
			this.owner.nearChooseList.setVisibility(View.VISIBLE);
			this.owner.nearNoDataFrame.setVisibility(View.GONE);
			this.owner.loadWorkTypes();
		}
	}
}
