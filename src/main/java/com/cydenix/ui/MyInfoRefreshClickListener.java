/*
 * Asks the owning info screen to refresh its info when the view is clicked.
 */
package com.cydenix.ui;

import android.view.View;

class MyInfoRefreshClickListener implements View.OnClickListener {
	final My_Info owner;

	MyInfoRefreshClickListener(My_Info owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.refreshInfo();
	}
}
