/*
 * Positive button of the appeal warning. It dismisses the alert, reads four fields from the JSON
 * text held in the result dialog's clockId, and passes them to sendClockBroadcast.
 */
package com.ralritor.flows;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmExceptionListener implements DialogInterface.OnClickListener {
	final ExceptionDialogListener owner ;

	ConfirmExceptionListener( ExceptionDialogListener owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss() ;

		// A malformed string or any missing key throws JSONException, which is only printed, so no
		// broadcast happens.
		try {
			JSONObject json = new JSONObject( owner.owner.clockId) ;
			String clockId = json.getString("clockId") ;
			String exceptionType = json.getString("exceptionType") ;
			String clockUserId = json.getString("clockUserId") ;
			String clockDate = json.getString("clockDate") ;
			owner.owner.sendClockBroadcast(clockId ,exceptionType, clockUserId, clockDate);
		} catch (JSONException e1) {
			e1.printStackTrace() ;
		}
	}
}
