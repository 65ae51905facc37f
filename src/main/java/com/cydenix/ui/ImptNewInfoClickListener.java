/*
 * Unless noDataFlag is 1, re-enables pull-to-load on the ImptNewInfo list and rebuilds its menu
 * view.
 */
package com.cydenix.ui;

import android.view.View;

class ImptNewInfoClickListener implements View.OnClickListener {
	final ImptNewInfo info;
	ImptNewInfoClickListener(ImptNewInfo info) {
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		if (info. noDataFlag != 1) {
			info. listView.setPullLoadEnable(true);
			info. createMenuView();
		}
	}

}
