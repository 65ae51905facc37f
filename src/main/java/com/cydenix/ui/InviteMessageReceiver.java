/*
 * Shows the "qcmsg" extra of matching broadcasts as a short toast on the Invitecol screen it was
 * built with, and also prints it to standard output.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class InviteMessageReceiver extends BroadcastReceiver {
	 
	 
	    @Override
	    public void onReceive(Context context, Intent intent) {

	        // Only intents with this exact action string are handled; any other action is ignored
	        // silently.
	        if(intent.getAction().equals("cn.qcweixin.action.broadcast")){
	            String msg = intent.getStringExtra("qcmsg");
	            invitecol.showToast(msg, Toast.LENGTH_SHORT);
	            System.out.println("qcmsg==>" + msg);
	        }

	    }
	    final Invitecol invitecol;
		InviteMessageReceiver(Invitecol invitecol) {
	    	this.invitecol=invitecol;
	  }
	}
