/*
 * Cancel handler wired by ResultDialog6.showDialog; it dismisses that AlertDialog and opens
 * nothing else.
 */
package com.ralritor.flows;

import android.view.View;

class CancelClickListener6 implements View.OnClickListener {
	final ResultDialog6 owner;

	CancelClickListener6(ResultDialog6 rd) {
		owner = rd;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
