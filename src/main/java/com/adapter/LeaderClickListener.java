/*
 * Handles a tap on a leader row as a single-choice toggle in LeaderListAdapter's checked array,
 * and posts the leader's id and name with a type flag.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class LeaderClickListener implements View.OnClickListener {
	final LeaderListAdapter adapter;
	private String userId;
	private String userName;
	private int position;

	public LeaderClickListener(LeaderListAdapter adapter, String userId,
			String userName, int position) {
		this.adapter = adapter;
		this.userId = userId;
		this.userName = userName;
		this.position = position;
	}

	// 点击领导的处理 
	public void onClick(View view) {
		// The old state is read before clearChecked, which would otherwise make every tap a tick.
		// Type 0 then marks a pick and 1 an untick, with the same id and name sent either way.
		boolean isChecked = !adapter.checked[this.position];
		adapter.clearChecked();
		adapter.checked[this.position] = isChecked;
		Bundle bundle = new Bundle();
		if (isChecked) {
			bundle.putInt("type", 0);
		} else {
			bundle.putInt("type", 1);
		}
		bundle.putString("userid", this.userId);
		bundle.putString("username", this.userName);
		Message message = new Message();
		message.setData(bundle);
		adapter.handler.sendMessage(message);
		adapter.notifyDataSetChanged();
	}
}
