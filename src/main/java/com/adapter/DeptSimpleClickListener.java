/*
 * Turns a tap into a single-select change on DeptSimpleAdapter. Every flag is cleared first, then
 * the tapped row is set only if it was not already set. For example, flags F,T,F and a tap on row
 * 0 give T,F,F and type 0; a second tap on row 0 gives all false and type 1. Only the tapped row
 * is reported, with deptId, deptName and isOrg, and the list is then redrawn.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class DeptSimpleClickListener implements View.OnClickListener {
	private String deptId;
	private String deptName;
	private String isOrg;
	private int position;
	final DeptSimpleAdapter adapter;
	
	public DeptSimpleClickListener(DeptSimpleAdapter adapter, 
			String deptId, String deptName, String isOrg, int pos) {
		this.adapter = adapter;
		this.deptId = deptId;
		this.deptName = deptName;
		this.isOrg = isOrg;
		this.position = pos;
	}
	
	@Override
	public void onClick(View v) {
		boolean flag = true;
		if (adapter.checked[position]) {
			adapter.clearChecked();
			
			adapter.checked[position] = false;
			flag = false;
		} else {
			adapter.clearChecked();
			
			adapter.checked[position] = true;
			flag = true;
		}
		
		Bundle bundle = new Bundle();
		if (flag) {
			bundle.putInt("type", 0);
		} else {
			bundle.putInt("type", 1); //0添加，1移除
		}
		bundle.putString("deptId", deptId);
		bundle.putString("deptName", deptName);
		bundle.putString("isOrg", isOrg);
		Message Msg = new Message();
		Msg.setData(bundle);
		adapter.handler.sendMessage(Msg);
		adapter.notifyDataSetChanged();
	}
	
}
