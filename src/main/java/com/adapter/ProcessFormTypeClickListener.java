/*
 * Toggles one category row's flag and posts the change to the adapter's handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class ProcessFormTypeClickListener implements View.OnClickListener {
	final ProcessFormTypeAdapter adapter;
	private String classifyId, classifyName;
	private int position;

	public ProcessFormTypeClickListener(ProcessFormTypeAdapter adapter,
			String cId, String cName, int p) {
		this.adapter = adapter;
		this.classifyId = cId;
		this.classifyName = cName;
		this.position = p;
	}

	@Override
	public void onClick(View v) {
		// Sends type 0 when the row becomes checked and 1 when it becomes unchecked, with the
		// category id and name, then rebinds all rows from the flags.
		boolean checked = !(adapter.checked[position]);
		adapter.checked[position] = checked;
		Bundle b = new Bundle();
		if (checked) {
			b.putInt("type", 0);
		} else {
			b.putInt("type", 1);
		}
		b.putString("id", classifyId);
		b.putString("name", classifyName);
		Message msg = new Message();
		msg.setData(b);
		adapter.handler.sendMessage(msg);
		adapter.notifyDataSetChanged();
	}
}
