/*
 * Bottom dialog for one clock id. showDialog inflates mydlg9 and hands this instance to
 * SendResultListener, ExceptionDialogListener and CloseDialogListener on the passed, unpassed and
 * cancel views. sendClockBroadcast lets package code announce a clock event to receivers
 * registered for a fixed action.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralritor.R;

public class ResultDialog9 {

	Context context = null;
	String clockId = null;
	int fromTab;
	AlertDialog dialog = null;

	public ResultDialog9(Context cont, String id, int from) {
		context = cont;
		clockId = id;
		fromTab = from;
	}

	/**
	 * The clockId parameter hides the field, so the broadcast carries the argument, not this
	 * dialog's stored id.
	 */
	final void sendClockBroadcast(String clockId, String exceptionType,
			String clockUserId, String clockDate) {

		// Implicit intent: every receiver registered for the action string gets it, and all four
		// extras are sent even when null.
		Intent intent = new Intent();
		intent.setAction("cn.qcshensu.action.broadcast");
		Bundle bundle = new Bundle();
		bundle.putString("clockId", clockId);
		bundle.putString("exceptionType", exceptionType);
		bundle.putString("clockUserId", clockUserId);
		bundle.putString("clockDate", clockDate);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);

	}

	public void showDialog() {
		View view = LayoutInflater.from(context).inflate(R.layout.mydlg9,
				null);
		dialog = new AlertDialog.Builder(context).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// Shown before setContentView, since AlertDialog installs its own layout on first show and
		// would replace content set earlier.
		dialog.show();
		dialog.getWindow().setContentView(view);
		View sendResultView = dialog.getWindow().findViewById(
				R.id.txtv_passed);
		sendResultView.setOnClickListener(new SendResultListener(this));
		View exceptionView = dialog.getWindow().findViewById(
				R.id.txtv_unpassed);
		exceptionView.setOnClickListener(new ExceptionDialogListener(this));
		View closeDialogView = dialog.getWindow().findViewById(
				R.id.txtv_cancel);
		closeDialogView.setOnClickListener(new CloseDialogListener(this));
	}
}
