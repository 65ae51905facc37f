/*
 * Reloads the users, shows the list and hides the no-data layout, unless selectedIndex is 1 after
 * an earlier empty response.
 */
package com.cydenix.ui;

import android.view.View;

class DeptTreeToggleClickListener implements View.OnClickListener {

	final ChooseDeptTree owner;

	DeptTreeToggleClickListener(ChooseDeptTree owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.selectedIndex != 1) {
			owner.loadUsers();
			owner.listView.setVisibility(View.VISIBLE);
			owner.deptNoDataLayout.setVisibility(View.GONE);
		}
	}

}
