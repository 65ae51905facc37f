/*
 * Reloads the user info and shows the near-choose list unless currentTab is 1, the value the org
 * listener sets when no data came back.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByRunStandardRefreshClick implements View.OnClickListener {
	final ChooseByRunStandard owner;

	ChooseByRunStandardRefreshClick(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.currentTab != 1) {
			this.owner.loadUserInfo();
			this.owner.nearChooseList.setVisibility(View.VISIBLE);
			this.owner.nearNoDataFrame.setVisibility(View.GONE);
		}
	}
}
