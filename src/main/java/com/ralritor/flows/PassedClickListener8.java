/*
 * Passed-button handler for ResultDialog8: it dismisses the dialog and opens SendResult8 for a
 * result, with type8Data as the only extra.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.SendResult8;

class PassedClickListener8 implements View.OnClickListener {
	final ResultDialog8 owner;

	PassedClickListener8(ResultDialog8 rd) {
		owner = rd;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		Intent intent = new Intent(owner.context, SendResult8.class);
		Bundle bundle = new Bundle();
		bundle.putString("type8Data", owner.type8Data);
		intent.putExtras(bundle);
		// fromTab 0 launches through the parent activity, which then receives result 299; other
		// values use the context activity.
		if (owner.fromTab == 0) {
			((Activity) owner.context).getParent().startActivityForResult(
					intent, 299);
		} else {
			((Activity) owner.context).startActivityForResult(intent,
					299);
		}
	}
}
