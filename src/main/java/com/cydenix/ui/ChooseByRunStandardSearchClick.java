/*
 * Leaves the standard picker with an empty type, which is passed to returnSelection whatever picks
 * are stored.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByRunStandardSearchClick implements View.OnClickListener {
	final ChooseByRunStandard owner;

	ChooseByRunStandardSearchClick(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.returnSelection("");
	}
}
