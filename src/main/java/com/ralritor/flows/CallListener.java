/*
 * Handles the call entry: records the contact's details through AppDataDao, closes the dialog,
 * then asks ContactUtils to dial the owner's phone, labelled with its name.
 */
package com.ralritor.flows;

import android.view.View;

import com.sdk.contacts.ContactUtils;
import com.ralritor.net.AppDataDao;

class CallListener implements View.OnClickListener {
	final CallPhoneDialog owner ;

	CallListener( CallPhoneDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		AppDataDao.saveAddressBookNear(owner.company,owner.department,owner.phone,owner.position,owner.email,owner.name);
		owner.dialog.dismiss() ;
		ContactUtils.callNumber(owner.context, owner.phone, owner.name );
	}
}
