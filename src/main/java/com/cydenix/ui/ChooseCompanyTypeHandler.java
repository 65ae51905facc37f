/*
 * Records the company type and its id, sent in a message's bundle, as the owner's current pick,
 * which ChooseCompanyTypeSubmitClick later returns.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class ChooseCompanyTypeHandler extends Handler {
	final ChooseCompanyType owner;

	ChooseCompanyTypeHandler(ChooseCompanyType owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		this.owner.companyType = msg.getData().getString("cmptype");
		this.owner.companyTypeId = msg.getData().getString("TypeID");
	}
}
