/*
 * Unless currentCmpTab is 1, shows the work type list over its no-data frame and requests the data
 * again through loadUserInfo.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByWorkTypeShowClick implements View.OnClickListener {
	final ChooseByWorkType owner;

	ChooseByWorkTypeShowClick(ChooseByWorkType owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.currentCmpTab != 1) {
			this.owner.workTypeList.setVisibility(View.VISIBLE);
			this.owner.workTypeNoDataFrame.setVisibility(View.GONE);
			this.owner.loadUserInfo();
		}
	}
}
