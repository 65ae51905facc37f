/*
 * Toggles one row's flag in DeptAdapter.checked, then informs the adapter's Handler with a Message
 * whose data holds type (0 when now checked, 1 when cleared), deptId and deptName. The final
 * notifyDataSetChanged redraws the list from the updated flags.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class DeptClickListener implements View.OnClickListener {
	private String deptId;
	private String deptName;
	private int position;
	final DeptAdapter adapter;
	
	public DeptClickListener(DeptAdapter adapter, 
			String deptId, String deptName, int pos) {
		this.adapter = adapter;
		this.deptId = deptId;
		this.deptName = deptName;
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
		bundle.putString("deptId", deptId);
		bundle.putString("deptName", deptName);
		Message Msg = new Message();
		Msg.setData(bundle);
		adapter.handler.sendMessage(Msg);
		adapter.notifyDataSetChanged();
	}
	
}
