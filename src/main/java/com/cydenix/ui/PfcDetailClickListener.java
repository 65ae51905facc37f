/*
 * Click handler that hands control to finishWithResult on PfcDetailMain.
 */
package com.cydenix.ui;

import android.view.View;

class PfcDetailClickListener implements View.OnClickListener {
	final PfcDetailMain pfcDetail;
	
	PfcDetailClickListener(PfcDetailMain activity){
		this.pfcDetail=activity;
	}
	@Override
	public void onClick(View v) {
		pfcDetail.finishWithResult();
	}

}
