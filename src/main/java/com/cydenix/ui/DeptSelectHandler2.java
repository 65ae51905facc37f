/*
 * Takes a Message whose data bundle carries deptId, deptName and an int type, and stores that
 * department through ProcessDao under the activity's selectedIndex.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DeptSelectHandler2 extends Handler {
	final ProcessChooseDept deptActivity;

	DeptSelectHandler2(ProcessChooseDept activity) {
		this.deptActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String deptid = bundle.getString("deptId");
		String deptname = bundle.getString("deptName");
		int operateType = bundle.getInt("type");
		com.ralritor.net.ProcessDao.saveProcessDept(deptid,
				deptname, deptActivity.selectedIndex, operateType);
	}
}
