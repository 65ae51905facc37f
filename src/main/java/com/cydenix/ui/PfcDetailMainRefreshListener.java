/*
 * Retries loadData from the empty screen and switches back to the list, unless emptyState is 1
 * from an empty result.
 */
package com.cydenix.ui;

import android.view.View;

class PfcDetailMainRefreshListener implements View.OnClickListener {
	final PfcDetailMain main;

	PfcDetailMainRefreshListener(PfcDetailMain outer) {
		this.main = outer;
	}

	@Override
	public void onClick(View v) {
		if (main.emptyState != 1) {
			main.listView.setVisibility(View.VISIBLE);
			main.noDataLayout.setVisibility(View.GONE);
			main.loadData();
		}
	}
}
