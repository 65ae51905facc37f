/*
 * Bottom dialog with finished, continue, unfinished and cancel actions for one task, accepting
 * user and flow. showDialog inflates mydlg5 and binds each view to its listener. Those listeners
 * close the dialog and open SendResult5, NoFinishContinue or NoFinish5 using these package-private
 * fields.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralritor.R;

public class ResultDialog5 {

	Context context = null;
	String taskId = null;
	String acceptUserId = null;
	String flowId = null;
	/**
	 * 0 makes the listeners launch from the context activity's parent; other values launch from
	 * the context itself.
	 */
	int fromTab;
	AlertDialog dialog = null;

	public ResultDialog5(Context cont, String id, String acceptId,
			String movedFlowId, int from) {
		context = cont;
		taskId = id;
		acceptUserId = acceptId;
		flowId = movedFlowId;
		fromTab = from;
	}

	public void showDialog() {
		View view = LayoutInflater.from(context).inflate(R.layout.mydlg5,
				null);
		// Repeated calls replace the dialog field, so the listeners close only the newest dialog.
		dialog = new AlertDialog.Builder(context).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		// Shown before setContentView, since AlertDialog installs its own layout on first show and
		// would replace content set earlier.
		dialog.show();
		dialog.getWindow().setContentView(view);
		View finishedView = dialog.getWindow().findViewById(
				R.id.txtv_finished);
		finishedView.setOnClickListener(new FinishedClickListener5(this));
		View continueView = dialog.getWindow().findViewById(
				R.id.txtv_continue);
		continueView.setOnClickListener(new ContinueClickListener5(this));
		View unfinishView = dialog.getWindow().findViewById(
				R.id.txtv_unfinished);
		unfinishView.setOnClickListener(new UnfinishedClickListener5(this));
		View cancelView = dialog.getWindow().findViewById(
				R.id.txtv_cancel);
		cancelView.setOnClickListener(new CancelClickListener5(this));
	}

}
