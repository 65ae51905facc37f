/*
 * Handles a failed department-members request. It hides progress, saves every groups entry as a
 * receive person with the value 1, unchecks the department checkbox and shows a retry toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.ralritor.net.AppDataDao;

/**
 * 加载本部门员工信息失败
 */
class RunPersonDeptErrorListener implements Response.ErrorListener {
	
	final Run_Person runPerson;
	
	RunPersonDeptErrorListener(Run_Person runPerson) {
		this.runPerson = runPerson;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		runPerson.dismissProgress();

		// Each groups row supplies its first two columns to saveReceivePerson.
		for (int i = 0; i < runPerson.groups.length; i++) {
			AppDataDao.saveReceivePerson(runPerson.groups[i][0],
					runPerson.groups[i][1], 1);
		}

		runPerson.deptCheckBox.setChecked(false);
		runPerson.showToast("查询自己所在部门员工信息失败，请重试!",
				Toast.LENGTH_SHORT);
	}
}
