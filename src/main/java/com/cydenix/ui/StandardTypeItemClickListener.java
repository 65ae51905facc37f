/*
 * Receives row taps on the owner's list; beyond reading the row count it changes no state, and
 * companyType and typeId are set by StandardTypeMessageHandler.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

class StandardTypeItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseStandardType owner;

	StandardTypeItemClickListener(ChooseStandardType owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (owner.listView.getCount() > 0) {
		}
	}

}
