/*
 * Finished-button handler for ResultDialog6: it dismisses the dialog and opens SendResult6 for a
 * result with the task, accepting user and flow ids.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.SendResult6;

class FinishedClickListener6 implements View.OnClickListener {
	final ResultDialog6 owner;

	FinishedClickListener6(ResultDialog6 rd) {
		owner = rd;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		Intent intent = new Intent(owner.context, SendResult6.class);
		Bundle bundle = new Bundle();
		bundle.putString("taskId", owner.taskId);
		bundle.putString("acceptUserId", owner.acceptUserId);
		bundle.putString("flowId", owner.flowId);
		intent.putExtras(bundle);
		// With fromTab 0 the parent of the context activity starts SendResult6 and receives result
		// 299; otherwise the activity itself does.
		if (owner.fromTab == 0) {
			((Activity) owner.context).getParent().startActivityForResult(
					intent, 299);
		} else {
			((Activity) owner.context).startActivityForResult(intent,
					299);
		}
	}
}
