/*
 * Copies a selection posted through a Message into the owner: the "cmptype" name and "TypeID" id
 * that the confirm button requires, plus the "zlj" and "workload" strings kept in zljList and
 * workloadList.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ImportControlDetailMessageHandler extends Handler {

	final ChooseImportControlDetail owner;

	ImportControlDetailMessageHandler(ChooseImportControlDetail owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		owner.companyType = bundle.getString("cmptype");
		owner.typeId = bundle.getString("TypeID");
		owner.zljList = bundle.getString("zlj");
		owner.workloadList = bundle.getString("workload");
	}

}
