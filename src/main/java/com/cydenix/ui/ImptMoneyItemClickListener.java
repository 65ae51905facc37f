/*
 * Item tap listener for the ImptMoney list; it keeps a reference to the screen, and a tap performs
 * no action.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

class ImptMoneyItemClickListener implements AdapterView.OnItemClickListener {

	final ImptMoney money;

	ImptMoneyItemClickListener(ImptMoney money) {
		this.money = money;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
