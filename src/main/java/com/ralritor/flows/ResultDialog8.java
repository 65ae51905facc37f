/*
 * Bottom dialog with passed, unpassed and cancel actions that carries a single type8Data string.
 * showDialog inflates mydlg8, and its listeners close the dialog and open SendResult8 or NoFinish8
 * with that string.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralritor.R;

public class ResultDialog8 {

	Context context = null;
	String type8Data = null;
	/**
	 * 0 makes the listeners launch from the context activity's parent; other values launch from
	 * the context itself.
	 */
	int fromTab;
	AlertDialog dialog = null;

	public ResultDialog8(Context cont, String type8data, int from) {
		context = cont;
		type8Data = type8data;
		fromTab = from;
	}

	public void showDialog() {
		View view = LayoutInflater.from(context).inflate(R.layout.mydlg8,
				null);
		dialog = new AlertDialog.Builder(context).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// Shown before setContentView, since AlertDialog installs its own layout on first show and
		// would replace content set earlier.
		dialog.show();
		dialog.getWindow().setContentView(view);
		// The local is named finishedView but is the passed view.
		View finishedView = dialog.getWindow().findViewById(
				R.id.txtv_passed);
		finishedView.setOnClickListener(new PassedClickListener8(this));
		View unfinishView = dialog.getWindow().findViewById(
				R.id.txtv_unpassed);
		unfinishView.setOnClickListener(new UnpassedClickListener8(this));
		View cancelView = dialog.getWindow().findViewById(
				R.id.txtv_cancel);
		cancelView.setOnClickListener(new CancelClickListener8(this));
	}
}
