/*
 * Toggles one row's flag in ConditionItemsAdapter and tells the adapter's handler about it.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class ConditionItemsClickListener implements View.OnClickListener {
	final ConditionItemsAdapter adapter;
	private String itemId, itemName;
	private int position;

	public ConditionItemsClickListener(ConditionItemsAdapter adapter,
			String id, String name, int p) {
		this.adapter = adapter;
		this.itemId = id;
		this.itemName = name;
		this.position = p;
	}

	@Override
	public void onClick(View v) {
		// Type 0 means the row became checked and 1 unchecked; e.g. a false flag turns true and
		// sends 0 with the id and name. notifyDataSetChanged then rebinds the boxes from the
		// flags.
		boolean checked = !(adapter.checked[position]);
		adapter.checked[position] = checked;
		Bundle b = new Bundle();
		if (checked) {
			b.putInt("type", 0);
		} else {
			b.putInt("type", 1);
		}
		b.putString("id", itemId);
		b.putString("name", itemName);
		Message msg = new Message();
		msg.setData(b);
		adapter.handler.sendMessage(msg);
		adapter.notifyDataSetChanged();
	}
}
