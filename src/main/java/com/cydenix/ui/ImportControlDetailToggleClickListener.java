/*
 * Unless noMoreData is 1, shows the list, hides the no-data layout and reloads the children of
 * rootParentId under currentParentId.
 */
package com.cydenix.ui;

import android.view.View;

class ImportControlDetailToggleClickListener implements View.OnClickListener {

	final ChooseImportControlDetail owner;

	ImportControlDetailToggleClickListener(ChooseImportControlDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.noMoreData != 1) {
			owner.listView.setVisibility(View.VISIBLE);
			owner.noDataLayout.setVisibility(View.GONE);
			owner.loadChildren(owner.currentParentId, owner.rootParentId);
		}
	}

}
