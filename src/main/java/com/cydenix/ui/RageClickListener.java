/*
 * On a tap in ImptRage, hides the menu and calls createMenuView again, unless noMoreData is 1.
 */
package com.cydenix.ui;

import android.view.View;

class RageClickListener implements View.OnClickListener {
	final ImptRage owner;
	RageClickListener(ImptRage _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		owner.hideMenu();
		if (owner.noMoreData != 1) {
			owner.createMenuView();
		}
	}
}
