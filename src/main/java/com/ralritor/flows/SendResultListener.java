/*
 * Closes the result dialog and opens SendResult9 with the result dialog's clockId under the key
 * type9Data, expecting a result with request code 299.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.SendResult9;

class SendResultListener implements View.OnClickListener {
	final ResultDialog9 owner ;

	SendResultListener( ResultDialog9 owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		Intent intent = new Intent( owner.context , SendResult9.class ) ;
		Bundle bundle = new Bundle() ;
		bundle.putString("type9Data", owner.clockId ) ;
		intent.putExtras(bundle) ;
		// When fromTab is 0, the launch goes through the parent activity. Any other value launches
		// from the context itself, which must still be an Activity.
		if( owner.fromTab == 0 ){
			((Activity)owner.context).getParent().startActivityForResult(intent, 299);
		}else{
			((Activity)owner.context).startActivityForResult(intent, 299);
		}
	}
}
