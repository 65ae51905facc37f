/*
 * Retries the top-level load, showing the list and hiding the no-data layout, unless noMoreData is
 * 1 after an empty response.
 */
package com.cydenix.ui;

import android.view.View;

class ImportControlToggleClickListener implements View.OnClickListener {

	final ChooseImportControl owner;

	ImportControlToggleClickListener(ChooseImportControl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.noMoreData != 1) {
			owner.listView.setVisibility(View.VISIBLE);
			owner.noDataLayout.setVisibility(View.GONE);
			owner.loadTopTypes();
		}
	}

}
