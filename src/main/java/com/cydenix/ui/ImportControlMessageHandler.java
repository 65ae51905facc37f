/*
 * Stores a selection from a Message bundle in the owner: "cmptype" goes to companyType, "TypeID"
 * to markId, and the "zlj" and "workload" strings to zljList and workloadList.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ImportControlMessageHandler extends Handler {

	final ChooseImportControl owner;

	ImportControlMessageHandler(ChooseImportControl owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		owner.companyType = bundle.getString("cmptype");
		owner.markId = bundle.getString("TypeID");
		owner.zljList = bundle.getString("zlj");
		owner.workloadList = bundle.getString("workload");
	}

}
