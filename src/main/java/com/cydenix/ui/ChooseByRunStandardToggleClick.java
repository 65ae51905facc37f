/*
 * Reloads the standards and shows their list unless currentCmpTab is 1, which the list listener
 * sets when the server returned no standards.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByRunStandardToggleClick implements View.OnClickListener {
	final ChooseByRunStandard owner;

	ChooseByRunStandardToggleClick(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.currentCmpTab != 1) {
			this.owner.loadStandards();
			this.owner.cmpStandardList.setVisibility(View.VISIBLE);
			this.owner.cmpNoDataFrame.setVisibility(View.GONE);
		}
	}
}
