/*
 * Turns a department row click into a ProcessChooseDept launch that carries the row as "index".
 * Request code 9 tells leaveRequest which pick the returned result belongs to.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * 选择部门接口监听器
 */
public class DeptSelectListener implements RowSelectListener {

	final LeaveRequest leaveRequest;

	public DeptSelectListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	@Override
	public void selectRow(int index) {
		Bundle b = new Bundle();
		b.putInt("index", index);
		Intent intent = new Intent(leaveRequest, ProcessChooseDept.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(b);
		leaveRequest.startActivityForResult(intent, 9);
	}

}
