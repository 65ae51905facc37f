/*
 * Click handler for AddressListAdapter2 rows. It stores one contact's name, tel, department name,
 * user id, station and photo, and on each click shows a CallPhoneDialog built from them with the
 * adapter's context.
 */
package com.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralritor.flows.CallPhoneDialog;

class ContactActionListener implements OnClickListener{
	final AddressListAdapter2 adapter;
	private final String name;
	private final String tel;
	private final String deptName;
	private final String userId;
	private final String station;
	private final String photo;
	
	ContactActionListener(AddressListAdapter2 adapter,String name,String tel,String deptName,String userId,String station,String photo){
		this.adapter=adapter;
		this.name=name;
		this.tel=tel;
		this.deptName=deptName;
		this.userId=userId;
		this.station=station;
		this.photo=photo;
	}
	@Override
	public void onClick(View v) {
		// A fresh dialog is made on every click, always with the values fixed when getView created
		// this listener.
		CallPhoneDialog dg=new CallPhoneDialog(adapter.context, name, tel, deptName,userId,station,photo);
		dg.show();
	}
	
}
