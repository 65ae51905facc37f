/*
 * Finishes department choice with result "9" only when ProcessDao holds a department for
 * selectedIndex; an empty record set instead shows a toast asking for one.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.db.RecordSet;

class ProcessChooseDeptNextListener implements View.OnClickListener {
	final ProcessChooseDept deptActivity;

	ProcessChooseDeptNextListener(ProcessChooseDept activity) {
		this.deptActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// only continue once a department has been chosen
		RecordSet selectedDept = com.ralritor.net.ProcessDao
				.findProcessDept(deptActivity.selectedIndex);
		if (selectedDept.getCount() <= 0)
			deptActivity.showToast("请选择部门", Toast.LENGTH_SHORT);
		else {
			deptActivity.returnResult("9");
		}
	}

}
