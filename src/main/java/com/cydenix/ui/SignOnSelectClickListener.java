/*
 * Confirms the choice on click. It reads the stored receive persons from AppDataDao and shows a
 * prompt built from owner.title when there are none; otherwise it returns the first record's
 * userid with "OK".
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

class SignOnSelectClickListener implements View.OnClickListener {
	final LL_Person_SignOn owner;
	SignOnSelectClickListener(LL_Person_SignOn owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		RecordSet receivePersons=AppDataDao.queryReceivePersons();
		if(receivePersons.getCount()<=0){
			owner.showToast("请选择"+owner.title, Toast.LENGTH_SHORT);
		}
		else{
			owner.returnSelection(receivePersons.getString(0, "userid"), "OK");
		}
	}
}
