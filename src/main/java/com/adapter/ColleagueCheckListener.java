/*
 * Handles a tap on a colleague row as a single choice: this row's flag is flipped, every other
 * flag is cleared, and the handler is told the new state.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class ColleagueCheckListener implements View.OnClickListener{
	private String userId;
	private String userName;
	private int position;
	final ColleagueAdapter3 adapter;
	
	public ColleagueCheckListener(ColleagueAdapter3 holder,String userId,String userName,int position) {
		super();
		this.adapter = holder;
		this.userId = userId;
		this.userName = userName;
		this.position = position;
	}
 
	@Override
	public void onClick(View v) {
		// The old value is read before resetChecked, because clearing first would lose it; tapping
		// the ticked row therefore leaves nothing ticked.
		boolean isChecked = !(this.adapter.checked[position]);
		this.adapter.resetChecked();
		this.adapter.checked[position] = isChecked;
		
		Bundle bundle = new Bundle();//关键部分定义消息
		// Type 0 means the row is now ticked, and 1 means it is now unticked.
		if(isChecked) bundle.putInt("type", 0);
		else bundle.putInt("type", 1);
		bundle.putString("userid", this.userId);
		bundle.putString("username", this.userName);
		Message msg = new Message();
		msg.setData(bundle);
		this.adapter.handler.sendMessage(msg);
		this.adapter.notifyDataSetChanged();
	}
	
}
