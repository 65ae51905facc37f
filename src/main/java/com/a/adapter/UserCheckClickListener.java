/*
 * Toggles one user's flag in EmailUserAdapter, redraws the list, and posts the new state as type 1
 * or 0 together with the three strings it was built with.
 */
package com.a.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class UserCheckClickListener implements View.OnClickListener {
	final EmailUserAdapter owner;
	private String userId;
	private String userName;
	private String email;
	private int position;

	public UserCheckClickListener(EmailUserAdapter owner, String userId, String userName, String email,int position) {
		this.owner = owner;
		this.userId = userId;
		this.userName = userName;
		this.email = email;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Both the row and its checkbox call this, so either tap flips the same entry; the redraw
		// then resets the checkbox from the array.
		owner.checked[position] = !(owner.checked[position]);
		owner.notifyDataSetChanged();

		int isChecked = owner.checked[position] ? 1 : 0;

		Bundle bundle = new Bundle();
		bundle.putInt("type", isChecked);
		bundle.putString("userId", this.userId);
		bundle.putString("userName", this.userName);
		bundle.putString("email", this.email);

		Message msg = new Message();
		msg.setData(bundle);

		owner.handler.sendMessage(msg);
	}

}
