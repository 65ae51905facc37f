/*
 * Handles a tap on a colleague checkbox as a single-choice toggle. It flips that row in the
 * adapter's shared checked array and clears every other row. It then posts the row's values, or
 * empty strings on untick, to the adapter's handler and redraws the list.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class ColleagueClickListener2 implements View.OnClickListener {
	final ColleagueListAdapter adapter;
	private String deptName;
	private String userId;
	private String userName;
	private int position;

	public ColleagueClickListener2(ColleagueListAdapter colleagueListAdapter,
			String deptName, String userId, String userName, int position) {
		this.adapter = colleagueListAdapter;
		this.deptName = deptName;
		this.userId = userId;
		this.userName = userName;
		this.position = position;
	}

	public void onClick(View view) {
		// The old state must be read before clearChecked wipes it, or every tap would tick. E.g.
		// with row 3 ticked, tapping row 3 gives false and leaves every row unticked.
		boolean isChecked = !adapter.checked[this.position];
		adapter.clearChecked();
		adapter.checked[this.position] = isChecked;
		Bundle bundle = new Bundle();
		if (isChecked) {
			bundle.putString("deptid", "");
			bundle.putString("deptname", this.deptName);
			bundle.putString("userid", this.userId);
			bundle.putString("username", this.userName);
		} else {
			// On untick every key is sent empty, so the receiver sees the pick cleared rather than
			// a new one.
			bundle.putString("deptid", "");
			bundle.putString("deptname", "");
			bundle.putString("userid", "");
			bundle.putString("username", "");
		}
		Message message = new Message();
		message.setData(bundle);
		adapter.handler.sendMessage(message);
		adapter.notifyDataSetChanged();
	}
}
