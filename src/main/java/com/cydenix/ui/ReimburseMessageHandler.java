/*
 * Routes a send request. Type 0 with isPush "1" fetches the flow steps first; type 0 otherwise
 * uploads tickets with isPush as the every-send flag and no process. Any other type uploads with
 * flag "1" and the message's processId.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ReimburseMessageHandler extends Handler{
	final private OtherReimburse reimburse;
	ReimburseMessageHandler(OtherReimburse reimburse_){
		reimburse=reimburse_;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		int type = bundle.getInt("type");
		if(type == 0){
			String isPush = bundle.getString("isPush");
			if(isPush.equals("1")){
				reimburse.loadFlowData();
			}else{
				String isEverySend = isPush;
				reimburse.uploadTickets(isEverySend, "");
			}
		}else{
			String processId = bundle.getString("processId");
			reimburse.uploadTickets("1", processId);
		}
		
	}
	
}
