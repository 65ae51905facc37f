/*
 * Touch listener that opens the phone help dialog on Regist, fills it with the getphonehelps
 * layout and wires its btn_OK button to close it.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.ralritor.R;

class RegistPhoneHelpTouchListener implements View.OnTouchListener {
	final Regist activity;
	
	RegistPhoneHelpTouchListener(Regist activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View view = LayoutInflater.from(activity).inflate(R.layout.getphonehelps, null);
		activity.dialog = new AlertDialog.Builder(activity).create();
		activity.dialog.show();
		activity.dialog.getWindow().setContentView(view);
		View goMoreBtn = activity.dialog.getWindow()
				.findViewById(R.id.btn_OK);
		goMoreBtn.setOnClickListener(new RegistPhoneHelpDismissClick(this));

		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
