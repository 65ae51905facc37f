/*
 * Shows a bottom-anchored dialog of actions for one contact, and gives each action button a
 * listener that reads this object's fields. The constructor only stores the contact details.
 * show() must run before any listener can fire, because every listener uses the dialog field that
 * show() assigns.
 */
package com.ralritor.flows;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

/**
 * 通用 拨打电话
 * 
 */
public class CallPhoneDialog {

	Context context = null;

	AlertDialog dialog = null;
	
	String phone ;
	String name ;
	String department ;
	String company ;
	String position ;
	String email ;
	
	public CallPhoneDialog( Context context , String phone , String name , String department,String company,String position,String email) {
		this.context = context;
		this.phone = phone ;
		this.name = name ;
		this.department = department ;
		this.company = company ;
		this.position = position ;
		this.email = email ;
	}

	@SuppressLint("NewApi")
	public void show() {

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.dlgcallphone, null);

		dialog = new AlertDialog.Builder(context).create();
		
		Window mWindow = dialog.getWindow();  
        WindowManager.LayoutParams lp= mWindow.getAttributes(); 
        // With bottom gravity, y lifts the window up from the bottom edge. For example, a screen
        // height of 1920 pixels gives an offset of 320 pixels.
        lp.y = DefaultApplication.getScreenHeight(context)/6 ; 
		mWindow.setGravity(Gravity.BOTTOM);
		mWindow.setAttributes(lp); 
		dialog.show();
		// The layout is installed after show() because AlertDialog builds its own content when it
		// is first shown. The button lookups below only find views once this layout is in place.
		dialog.getWindow().setContentView(layout);
		
		
		dialog.getWindow().findViewById(R.id.txtv_call).setOnClickListener(new CallListener(this));
		dialog.getWindow().findViewById(R.id.txtv_save).setOnClickListener(new SaveContactListener(this));
		dialog.getWindow().findViewById(R.id.txtv_sendinfo).setOnClickListener(new SendInfoListener(this));
		dialog.getWindow().findViewById(R.id.txtv_copy).setOnClickListener(new CopyInfoListener(this));
		dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new CallCancelListener(this));

	}

}
