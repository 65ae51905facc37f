/*
 * Closes the Invitecol screen it was built with when the attached view is clicked.
 */
package com.cydenix.ui;

import android.view.View;

 //关闭事件
class InviteCloseClickListener implements View.OnClickListener {
	 @Override
	 public void onClick(View v) {
		 invitecol.finish();
	    }
	 final Invitecol invitecol;
		InviteCloseClickListener(Invitecol invitecol) {
			this.invitecol=invitecol;
    }
    
   }
