package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.ralritor.R;

/**
 * Shows the phone-number help in a dialog that its OK button closes.
 */
class ForgetPwdTouchListener implements View.OnTouchListener {
	final ForgetPwd activity;

	ForgetPwdTouchListener(ForgetPwd activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		View view = LayoutInflater.from(activity).inflate(R.layout.getphonehelps, null);
		activity.dialog = new AlertDialog.Builder(activity).create();
		activity.dialog.show();
		activity.dialog.getWindow().setContentView(view);
		View okButton = activity.dialog.getWindow().findViewById(R.id.btn_OK);
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View button) {
				activity.dialog.dismiss();
			}
		});
		return false;
	}
}
