/*
 * Leaves the work type picker through returnSelection with an empty type, whatever picks are
 * stored.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByWorkTypeSearchClick implements View.OnClickListener {
	final ChooseByWorkType owner;

	ChooseByWorkTypeSearchClick(ChooseByWorkType owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.returnSelection("");
	}
}
