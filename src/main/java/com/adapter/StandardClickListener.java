/*
 * Toggles a StandardAdapter flag on tap and posts type 0 (now checked) or 1 (now unchecked) with
 * stdid and stdname to the handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class StandardClickListener implements View.OnClickListener {
	final StandardAdapter adapter;
	private String stdId, stdName;
	private int position;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 * @param stdId
	 * @param stdName
	 * @param position
	 */
	public StandardClickListener(StandardAdapter adapter, String stdId, String stdName, int position) {
		this.adapter = adapter;
		this.stdId = stdId;
		this.stdName = stdName;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Unlike the other toggle listeners here, this one does not refresh the list; the tapped
		// CheckBox toggles itself, so the box and the flag change together.
		boolean checked = !(adapter.checked[position]);
		adapter.checked[position] = checked;
		Bundle b = new Bundle();
		if (checked) {
			b.putInt("type", 0);
		} else {
			b.putInt("type", 1);
		}
		b.putString("stdid", stdId);
		b.putString("stdname", stdName);
		Message msg = new Message();
		msg.setData(b);
		adapter.handler.sendMessage(msg);
	}
}
