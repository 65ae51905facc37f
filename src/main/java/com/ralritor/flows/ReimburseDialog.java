/*
 * Bottom dialog with two actions and a cancel entry; each action closes the dialog and sends a
 * message to the handler. The handler receives type 0 either way and tells the actions apart by
 * isPush: "1" from txtv_hand and "0" from txtv_save.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralritor.R;

public class ReimburseDialog {

	private Context context = null;

	AlertDialog dialog = null;
	
	Handler handler ;
		
	public ReimburseDialog( Context context , Handler h  ) {
		this.context = context;
		this.handler = h ;
	}

	public void show() {

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.dlgreimburse, null);

		dialog = new AlertDialog.Builder(context).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		// Installed after show() so that the AlertDialog's own content cannot replace it before
		// the lookups below run.
		dialog.getWindow().setContentView(layout);
		
		
		dialog.getWindow().findViewById(R.id.txtv_hand).setOnClickListener(new ReimburseHandListener(this));	
		dialog.getWindow().findViewById(R.id.txtv_save).setOnClickListener(new ReimburseSaveListener(this));
		dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new ReimburseCancelListener(this));

	}

}
