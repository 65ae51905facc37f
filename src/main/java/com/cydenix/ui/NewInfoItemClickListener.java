/*
 * Item-click listener bound to the ImptNewInfo list; tapping a row performs no action.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

class NewInfoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ImptNewInfo owner;
	NewInfoItemClickListener(ImptNewInfo _owner){
		owner = _owner;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
}
