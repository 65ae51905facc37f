/*
 * Handles a tap on a department checkbox as a single-choice toggle in ZhihuiDeptAdapter's checked
 * array. It posts the department id and name, or empty strings on untick, to the adapter's
 * handler.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class ZhihuiDeptClickListener implements View.OnClickListener {
	final ZhihuiDeptAdapter adapter;
	private String deptId;
	private String deptName;
	private int position;

	public ZhihuiDeptClickListener(ZhihuiDeptAdapter zhihuiDeptAdapter,
			String deptId, String deptName, int position) {
		this.adapter = zhihuiDeptAdapter;
		this.deptId = deptId;
		this.deptName = deptName;
		this.position = position;
	}

	public void onClick(View view) {
		// The old state must be read before clearChecked wipes every row. The receiver must read
		// the keys "deptId" and "deptName", not ColleagueClickListener2's lower-case "deptname".
		boolean isChecked = !adapter.checked[this.position];
		adapter.clearChecked();
		adapter.checked[this.position] = isChecked;
		Bundle bundle = new Bundle();
		if (isChecked) {
			bundle.putString("deptId", this.deptId);
			bundle.putString("deptName", this.deptName);
		} else {
			bundle.putString("deptId", "");
			bundle.putString("deptName", "");
		}
		Message message = new Message();
		message.setData(bundle);
		adapter.handler.sendMessage(message);
		// updata view
		adapter.notifyDataSetChanged(); 
	}
}
