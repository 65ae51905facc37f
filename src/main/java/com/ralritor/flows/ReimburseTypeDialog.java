/*
 * Bottom dialog for choosing a kind of reimbursement. Two entries open MainReimburse or
 * OtherReimburse through their listeners, which read context and dialog from this object, and a
 * third entry only closes the dialog. The context passed in must be an Activity with a parent,
 * because both launch listeners require one.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralritor.R;

public class ReimburseTypeDialog {

	Context context = null;

	AlertDialog dialog = null;
		
	
	public ReimburseTypeDialog( Context context ) {
		this.context = context;
	}

	public void show() {

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.mydlg_sendreimburse, null);

		dialog = new AlertDialog.Builder(context).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		dialog.getWindow().setContentView(layout);

		dialog.getWindow().findViewById(R.id.txtv_mainreimburse).setOnClickListener(new MainReimburseListener(this));
		dialog.getWindow().findViewById(R.id.txtv_otherreimburse).setOnClickListener(new OtherReimburseListener(this));
		dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new ReimburseTypeCancelListener(this));

	}

}
