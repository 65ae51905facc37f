/*
 * Cancel handler wired by ResultDialog8.showDialog; it dismisses that AlertDialog and opens
 * nothing else.
 */
package com.ralritor.flows;

import android.view.View;

class CancelClickListener8 implements View.OnClickListener {
	final ResultDialog8 owner;

	CancelClickListener8(ResultDialog8 rd) {
		owner = rd;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
