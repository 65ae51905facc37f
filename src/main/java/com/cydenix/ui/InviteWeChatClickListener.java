/*
 * On click, records a run state, then passes the content text to WXEntryActivity as the "sendText"
 * extra, untrimmed, and starts that screen for result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritor.wxapi.WXEntryActivity;
import com.qcremote.DefaultApplication;

/************************微聊（微信）************************************/
	class InviteWeChatClickListener implements View.OnClickListener {
	    
	     @Override
	     public void onClick(View v) {
	    	// RunState is stored as "0" under WXrunInfo before the launch below, so the value is
	    	// already written when the new screen starts.
	    	DefaultApplication.saveString("WXrunInfo", "RunState", "0");
	    	
	      String sendText= invitecol.contentEdit.getText().toString();
	     
	    	Bundle b=new Bundle();
	    	b.putString("sendText", sendText);
		  Intent i = new Intent( invitecol,WXEntryActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  i.putExtras(b);
			  // Invitecol's onActivityResult receives request code 499 when this screen returns;
			  // the CLEAR_TOP flag above closes any screens sitting over an existing
			  // WXEntryActivity in the task.
			  invitecol.startActivityForResult(i, 499);
	     }
		 
	 final Invitecol invitecol;
		InviteWeChatClickListener(Invitecol invitecol) {
			 
			this.invitecol=invitecol;
	    }
	    
	 }
