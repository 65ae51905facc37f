/*
 * Toggles one row's flag in ColleagueAdapter.checked and reports the change through the adapter's
 * Handler. The Message data carries type 0 when the row became checked or 1 when it was cleared,
 * plus userid and username. It then calls notifyDataSetChanged so a tap on the row layout also
 * repaints the checkbox.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class ColleagueClickListener implements View.OnClickListener {
	private String userId;
	private String userName;
	private int position;
	final ColleagueAdapter adapter;
	
	public ColleagueClickListener(ColleagueAdapter adapter, 
			String userId, String userName, int pos) {
		this.adapter = adapter;
		this.userId = userId;
		this.userName = userName;
		this.position = pos;
	}
	
	@Override
	public void onClick(View v) {
		boolean flag = true;
		if (adapter.checked[position]) {
			adapter.checked[position] = false;
			flag = false;
		} else {
			adapter.checked[position] = true;
			flag = true;
		}
		
		Bundle bundle = new Bundle();
		if (flag) {
			bundle.putInt("type", 0);
		} else {
			bundle.putInt("type", 1); //0添加，1移除
		}
		bundle.putString("userid", userId);
		bundle.putString("username", userName);
		Message Msg = new Message();
		Msg.setData(bundle);
		adapter.handler.sendMessage(Msg);
		adapter.notifyDataSetChanged();
	}
	
}
