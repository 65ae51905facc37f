/*
 * Closes the reimbursement dialog and sends the handler type 0 with isPush "1". That isPush value
 * is the only field that differs from ReimburseSaveListener's message.
 */
package com.ralritor.flows;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class ReimburseHandListener implements View.OnClickListener {
	final ReimburseDialog owner ;

	ReimburseHandListener( ReimburseDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		Bundle bd = new Bundle() ;
		bd.putInt("type", 0) ;
		bd.putString("isPush", "1") ;
		Message msg = new Message() ;
		msg.setData(bd) ;
		owner.handler.sendMessage(msg) ;
	}
}
