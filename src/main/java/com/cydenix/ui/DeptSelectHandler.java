/*
 * Copies deptId and deptName from a message's data bundle onto Mycenter_ChooseDept, where
 * DeptConfirmClickListener checks them.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DeptSelectHandler extends Handler {
	final Mycenter_ChooseDept owner;
	DeptSelectHandler(Mycenter_ChooseDept owner) {
		this.owner = owner;
	}
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bd = msg.getData();
        // Bundle keys are case-sensitive and must be exactly deptId and deptName; a missing key
        // yields null.
        owner.selectedDeptId = bd.getString("deptId");
        owner.selectedContents = bd.getString("deptName");
    }
}
