/*
 * Posts a message holding only the department name to DeptListAdapter's handler when a row's
 * delete icon is tapped; this listener changes no list data itself.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 点击删除
*/
public class DeptDeleteListener implements View.OnClickListener {
	final DeptListAdapter owner;
	String deptName;

	public DeptDeleteListener(DeptListAdapter owner, String deptName) {
		this.owner = owner;
		this.deptName = deptName;
	}

	public void onClick(View paramView) {
		Bundle data = new Bundle();
		data.putString("deptname", deptName);
		Message msg = new Message();
		msg.setData(data);
		owner.handler.sendMessage(msg);
	}
}
