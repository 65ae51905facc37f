/*
 * Opens UserModify to edit one field of My_Info's userInfo. It passes the field type, title and
 * current value as mdtype, mdtitle and contents extras, with request code 300.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class UserModifyClickListener implements View.OnClickListener {
	final My_Info owner;
	private String title;
	private String contents;
	private int type;
	public UserModifyClickListener(My_Info owner,String title,int type) {
		this.owner = owner;
        this.title = title;
        this.type = type;
	}
	@Override
	public void onClick(View v) {
		// type 0 to 3 selects name, phone, email or station. Any other type leaves contents at its
		// previous value, which is null on the first click. userInfo must be non-null here.
		if (type == 0) contents = owner.userInfo.getName();
		else if (type == 1) contents = owner.userInfo.getPhone();
		else if (type == 2) contents = owner.userInfo.getEmail();
		else if (type == 3) contents = owner.userInfo.getStation();
		
		Intent intent = new Intent(owner,UserModify.class);
	    Bundle mBundle = new Bundle();
	    mBundle.putInt("mdtype", type);
	    mBundle.putString("mdtitle", title);
	    mBundle.putString("contents", contents);
	    intent.putExtras(mBundle);
		owner.startActivityForResult(intent, 300);
	}
}
