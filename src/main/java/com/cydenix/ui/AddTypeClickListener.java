/*
 * Builds the add-category dialog on the NoticeType screen and attaches its two button handlers.
 * The layout is inflated first, then shown as an AlertDialog. The same dialog instance is handed
 * to both AddTypeConfirmListener and AddTypeCancelListener so that either one can close it.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralritor.R;

class AddTypeClickListener implements View.OnClickListener {

	AddTypeClickListener(final NoticeType parent) {
		this.type = parent;
	}

	@Override
	public void onClick(View v) {
		LinearLayout modify = (LinearLayout)LayoutInflater.from(this.type).inflate(R.layout.dlg_addnoticetype, null);
        AlertDialog.Builder extraInfo = new AlertDialog.Builder(this.type);       
        // The dialog cannot be cancelled from outside, so the back key or an outside tap leaves it
        // open. It closes only through the add or cancel button.
        extraInfo.setCancelable(false);
        extraInfo.setView(modify);
       
        // show() returns the created dialog, and that instance is what both button listeners
        // dismiss.
        final AlertDialog extraInfoDlg = extraInfo.show();
        EditText contentText = (EditText)modify.findViewById(R.id.txtv_content);
        Button addButton = (Button)modify.findViewById(R.id.btn_add);
        // The confirm handler receives the text field to read the name, and the add button to hide
        // the soft keyboard from it.
        addButton.setOnClickListener(new AddTypeConfirmListener(this, contentText, extraInfoDlg, addButton));
        Button cancelButton = (Button)modify.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new AddTypeCancelListener(this, extraInfoDlg));
	}
	final NoticeType type;
}
