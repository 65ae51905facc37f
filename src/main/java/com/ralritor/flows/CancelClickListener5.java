/*
 * Cancel handler wired by ResultDialog5.showDialog; it dismisses that AlertDialog and opens
 * nothing else.
 */
package com.ralritor.flows;

import android.view.View;

class CancelClickListener5 implements View.OnClickListener {
	final ResultDialog5 owner;

	CancelClickListener5(ResultDialog5 rd) {
		owner = rd;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
