/*
 * Closes the contact dialog and copies the contact's name, not the phone number, to the clipboard
 * through ContactUtils.
 */
package com.ralritor.flows;

import android.view.View;

import com.sdk.contacts.ContactUtils;

class CopyInfoListener implements View.OnClickListener {
	final CallPhoneDialog owner ;

	CopyInfoListener( CallPhoneDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		ContactUtils.copyToClipboard( owner.context , owner.name );
	}
}
