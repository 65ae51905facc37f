/*
 * Leaves the task state picker through returnSelection with an empty type, ignoring any stored
 * picks.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseByTaskStateSearchClick implements View.OnClickListener {
	final ChooseByTaskState owner;

	ChooseByTaskStateSearchClick(ChooseByTaskState owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.returnSelection("");
	}
}
