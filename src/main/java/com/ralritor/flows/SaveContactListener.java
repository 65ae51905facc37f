/*
 * Closes the contact dialog and asks ContactUtils to insert a contact built from the phone, name
 * and department. The company, position and email are not passed.
 */
package com.ralritor.flows;

import android.view.View;

import com.sdk.contacts.ContactUtils;

class SaveContactListener implements View.OnClickListener {
	final CallPhoneDialog owner ;

	SaveContactListener( CallPhoneDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		ContactUtils.insertContact(owner.context, owner.phone, owner.name , owner.department );
	}
}
