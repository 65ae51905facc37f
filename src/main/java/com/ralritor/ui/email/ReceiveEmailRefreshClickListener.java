/*
 * Finishes the received-mail screen with a result when the attached view is clicked.
 */
package com.ralritor.ui.email;

import android.view.View;

class ReceiveEmailRefreshClickListener implements View.OnClickListener {

	final ReceiveEmailData receiveData;
	
	ReceiveEmailRefreshClickListener(ReceiveEmailData valData) {
		receiveData = valData;
	}

	@Override
	public void onClick(View v) {
		receiveData.finishWithResult();
	}

}
