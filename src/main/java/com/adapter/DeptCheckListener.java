/*
 * Handles a tap on a department-tree row or its checkbox as a multi-choice toggle. It flips only
 * that row's entry in the adapter's checked array, redraws, and posts the row's values with a type
 * flag to the adapter's handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class DeptCheckListener implements View.OnClickListener {
	final DeptTreeAdapter adapter;
	private String deptName;
	private String userId;
	private String userName;
	private String account;
	private int position;

	public DeptCheckListener(DeptTreeAdapter adapter, String deptId,
			String deptName, String userId, String userAccount, int position) {
		this.adapter = adapter;
		this.deptName = deptId;
		this.userId = deptName;
		this.userName = userId;
		this.account = userAccount;
		this.position = position;
	}

	public void onClick(View view) {
		boolean isChecked = !adapter.checked[this.position] ? true : false;
		adapter.checked[this.position] = isChecked;
		adapter.notifyDataSetChanged();
		// Other rows stay ticked, so the receiver needs this flag: 0 means the row was just
		// ticked, 1 that it was unticked. The same values are sent either way.
		int type = isChecked ? 0 : 1;
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putString("deptId", "");
		bundle.putString("deptname", this.deptName);
		bundle.putString("userid", this.userId);
		bundle.putString("username", this.userName);
		bundle.putString("account", this.account);
		Message message = new Message();
		message.setData(bundle);
		adapter.handler.sendMessage(message);

	}
}
