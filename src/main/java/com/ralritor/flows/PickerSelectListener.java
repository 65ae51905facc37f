/*
 * Logs each picked string and stores it in the owning PickerDialog, where PickerConfirmListener
 * reads it when the user confirms.
 */
package com.ralritor.flows;

import android.util.Log;

import com.component.OnStringSelectedListener;

class PickerSelectListener implements OnStringSelectedListener {
	final PickerDialog owner ;

	PickerSelectListener( PickerDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onStringSelected(String selectedText) {
		Log.d("您选择了",selectedText) ;
		owner.selected = selectedText ;
	}
}
