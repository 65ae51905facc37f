/*
 * Handles a tap on a colleague row or its check box. It flips that row's flag in the adapter,
 * clears every other flag so only one can stay checked, and posts the user id and name with a type
 * of 0 (now checked) or 1 (now unchecked) to the adapter's handler. It then redraws the list.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class ColleagueClickListener4 implements View.OnClickListener{
	
	final ColleagueChooseAdapter adapter;

	private String userId;
	
	private String userName;
	
	private int position;
	
	public ColleagueClickListener4(ColleagueChooseAdapter adapter,String userId, String userName, int position) {
		this.adapter = adapter;
		this.userId = userId;
		this.userName = userName;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		boolean chk = false;
		// Reads the old state before `resetChecked` clears it, because the new state is its
		// opposite.
		if (adapter.checked[position]) {
			chk = false;
		}else {
			chk = true;
		}
		// Clearing all flags first makes the choice exclusive, e.g. tapping row 3 while row 1 is
		// checked leaves only row 3 checked.
		adapter.resetChecked();
		adapter.checked[position] = chk;
		Bundle bundle = new Bundle();
		// Type 0 means the row became checked and type 1 means it became unchecked.
		if (chk) {
			bundle.putInt("type",0);
		}else {
			bundle.putInt("type",1);
		}
		bundle.putString("userid",userId);
		bundle.putString("username",userName);
		Message message = new Message();
	    message.setData(bundle);
	    // The message goes out before the redraw, on whatever thread the handler was created for.
	    adapter.handler.sendMessage(message);
		adapter.notifyDataSetChanged();
	}
}
