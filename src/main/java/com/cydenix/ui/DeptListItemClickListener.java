/*
 * Drills into a child department. It pushes the current department on deptStack, replaces it with
 * a stub built from the child's id and name, and reloads.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bean.ChildDeptInfo;
import com.bean.DeptInfo;

class DeptListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final DeptDetailActivity activity;

	DeptListItemClickListener(final DeptDetailActivity deptDetailActivity) {
		activity = deptDetailActivity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// the list has a header row, so positions are shifted by one
		final ChildDeptInfo info = this.activity.currentDept.getChildDepts().get(position - 1);
		// This push lets the load and detail error paths pop back to this department if loading
		// the child fails.
		this.activity.deptStack.add(this.activity.currentDept);
		this.activity.deptId = info.getDeptId();
		this.activity.currentDept = new DeptInfo();
		this.activity.currentDept.setDeptId(this.activity.deptId);
		this.activity.currentDept.setDeptName(info.getDeptName());
		// Both adapters are cleared, so none from the parent department remain on the activity
		// when loadDept runs.
		this.activity.memberAdapter = null;
		this.activity.childDeptAdapter = null;
		this.activity.loadDept();
	}
}
