/*
 * Closes the contact dialog and passes only the contact's name, not the phone number, to
 * ContactUtils.sendSms.
 */
package com.ralritor.flows;

import android.view.View;

import com.sdk.contacts.ContactUtils;

class SendInfoListener implements View.OnClickListener {
	final CallPhoneDialog owner ;

	SendInfoListener( CallPhoneDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		ContactUtils.sendSms(owner.context, owner.name);
	}
}
