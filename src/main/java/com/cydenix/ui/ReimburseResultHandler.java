/*
 * Acts on the choice made in the reimbursement send dialog. Type 0 with isPush "1" fetches the
 * approval flow. Type 0 otherwise uploads with first argument "0" and an empty title. Any other
 * type uploads with "1" and the chosen processId.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ReimburseResultHandler extends Handler {

	final MainReimburse reimburse;
	
	ReimburseResultHandler(MainReimburse reimburse) {
		this.reimburse = reimburse;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		if (bundle.getInt("type") == 0) {
			String isPush = bundle.getString("isPush");
			if(isPush.equals("1")){
				reimburse.requestFlowData();
			}else{
				String title = "";
				reimburse.uploadReceipts("0", title);
			}
		}else{
			String processId = bundle.getString("processId");
			reimburse.uploadReceipts("1", processId);
		}
	}
	
}
