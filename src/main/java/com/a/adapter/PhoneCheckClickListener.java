/*
 * Toggles one contact's checked flag in PhoneEmailAdapter and redraws the list. It then posts a
 * Message whose type is 1 when the contact is now checked and 0 when unchecked, along with its
 * name and email.
 */
package com.a.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class PhoneCheckClickListener implements View.OnClickListener {
	final PhoneEmailAdapter owner;
	private String userName;
	private String email;
	private int position;

	public PhoneCheckClickListener(PhoneEmailAdapter owner, String userName,
			String email, int position) {
		this.owner = owner;
		this.userName = userName;
		this.email = email;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.checked[position] = !(owner.checked[position]);
		owner.notifyDataSetChanged();

		// Computed after the flip, so it reports the new state.
		int isChecked = owner.checked[position] ? 1 : 0;

		Bundle bundle = new Bundle();
		bundle.putInt("type", isChecked);
		bundle.putString("userName", this.userName);
		bundle.putString("email", this.email);

		Message msg = new Message();
		msg.setData(bundle);

		owner.handler.sendMessage(msg);
	}

}
