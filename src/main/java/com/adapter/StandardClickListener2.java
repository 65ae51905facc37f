/*
 * Toggles one row's flag in StandardItemAdapter.checked and posts a Message through the adapter's
 * Handler with type 0 when now checked or 1 when cleared, plus stdid and stdname. It does not call
 * notifyDataSetChanged; the tapped checkbox already shows its own new state.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class StandardClickListener2 implements View.OnClickListener {
	private String stdId;
	private String stdName;
	private int position;
	final StandardItemAdapter adapter;
	
	public StandardClickListener2(StandardItemAdapter adapter, 
			String stdId, String stdName, int pos) {
		this.adapter = adapter;
		this.stdId = stdId;
		this.stdName = stdName;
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
		bundle.putString("stdid", stdId);
		bundle.putString("stdname", stdName);
		Message Msg = new Message();
		Msg.setData(bundle);
		adapter.handler.sendMessage(Msg);
	}
}
