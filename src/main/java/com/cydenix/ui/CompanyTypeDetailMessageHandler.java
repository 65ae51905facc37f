/*
 * Copies the "cmptype" and "TypeID" strings from a Message bundle into companyType and typeId, the
 * two values the confirm button checks.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class CompanyTypeDetailMessageHandler extends Handler {

	final ChooseCompanyType_Detail owner;

	CompanyTypeDetailMessageHandler(ChooseCompanyType_Detail owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.companyType = msg.getData().getString("cmptype");
		owner.typeId = msg.getData().getString("TypeID");
	}

}
