/*
 * Click handler that dismisses the dialog given to it and saves no GPS state.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;

 class GpsDismissListener implements View.OnClickListener{
	 private final Dialog dialog;
	final SignOn signOn;
	 GpsDismissListener(SignOn signOn,Dialog dialog){
		 this.signOn=signOn;
		 this.dialog=dialog;
	 }
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
