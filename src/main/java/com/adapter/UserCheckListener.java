/*
 * Handles a tap on a user checkbox as a single choice. It reads the old flag, clears all flags and
 * sets the flipped value at this position. It then sends the handler type 0 for ticked or 1 for
 * unticked with the user's id, name and account, and redraws the list.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class UserCheckListener implements View.OnClickListener{
	private String userId;
	private String userName;
	private String account;
	private int position;
	final UserChooseAdapter adapter;
	
	public UserCheckListener(UserChooseAdapter holder,String userId,String userName,String account,int position) {
		super();
		this.adapter = holder;
		this.userId = userId;
		this.userName = userName;
		this.account = account;
		this.position = position;
	}
 
	@Override
	public void onClick(View v) {
		boolean isChecked = !(this.adapter.checked[position]);
		this.adapter.resetChecked();
		this.adapter.checked[position] = isChecked;
		
		Bundle bundle = new Bundle();//关键部分定义消息
		if(isChecked) bundle.putInt("type", 0);
		else bundle.putInt("type", 1);
		bundle.putString("userid", this.userId);
		bundle.putString("username", this.userName);
		// A String is Serializable, so the account can be stored under the key account this way.
		bundle.putSerializable("account", this.account);
		Message msg = new Message();
		msg.setData(bundle);
		this.adapter.handler.sendMessage(msg);
		this.adapter.notifyDataSetChanged();
	}
	
}
