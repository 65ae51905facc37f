package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Toggles one row's flag in CostNatureAdapter2, posts the new state with the row's account and
 * name to the adapter's Handler, and then redraws the list so the check icon follows.
 */
public class CostNatureClickListener2 implements View.OnClickListener {

	final CostNatureAdapter2 adapter;
	private String userId;
	private String userName;
	private String account;
	private int position;

	public CostNatureClickListener2(CostNatureAdapter2 adapter, String userId,
			String account, String userName, int position) {
		this.adapter = adapter;
		this.userId = userId;
		this.account = account;
		this.userName = userName;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 将该控件当前的状态取反
		adapter.selected[position] = !adapter.selected[position];
		// Type 0 means the row just became selected, and 1 means it was deselected.
		int type = adapter.selected[position] ? 0 : 1;
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		bundle.putString("userName", userName);
		bundle.putString("account", account);
		bundle.putInt("type", type);
		Message msg = new Message();
		msg.setData(bundle);
		adapter.handler.sendMessage(msg);
		adapter.notifyDataSetChanged();
	}
}
