/*
 * Click handler that opens a CallPhoneDialog for one contact, using the context of the
 * AddressListAdapter it was created with and the name, phone, department, user id, station and
 * photo captured in its constructor.
 */
package com.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralritor.flows.CallPhoneDialog;

class CallActionListener implements OnClickListener{
	final AddressListAdapter adapter;
	private final String name;
	private final String phone;
	private final String dept;
	private final String userId;
	private final String station;
	private final String photo;
	
	CallActionListener(AddressListAdapter adapter,String name,String phone,String dept,String userId,String station,String photo){
		this.adapter=adapter;
		this.name=name;
		this.phone=phone;
		this.dept=dept;
		this.userId=userId;
		this.station=station;
		this.photo=photo;
	}
	@Override
	public void onClick(View v) {
		// A new dialog is built on each click from the values captured when the listener was made;
		// they are not re-read from the adapter.
		CallPhoneDialog dg=new CallPhoneDialog(adapter.context, name, phone, dept,userId,station,photo);
		dg.show();
	}
	
}
