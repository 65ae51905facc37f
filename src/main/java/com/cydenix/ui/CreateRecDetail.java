/*
 * Shows the createrecdetail layout and attaches two click listeners: the back image button to
 * CloseDetailClickListener and the invite button to CreateRecDetailInviteListener. It extends
 * plain Activity, so BaseActivity's helpers are not available.
 */
package com.cydenix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.ralritor.R;

public class CreateRecDetail extends Activity {
	private View.OnClickListener backClickListener=new CloseDetailClickListener(this);
	private View.OnClickListener inviteClickListener=new CreateRecDetailInviteListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createrecdetail);
		ImageButton imgbtn_mainback=(ImageButton) this.findViewById(R.id.imgbtn_mainback);
		imgbtn_mainback.setOnClickListener(backClickListener);
		
		Button btnInvite=(Button) this.findViewById(R.id.btn_InviteCol);
		btnInvite.setOnClickListener(inviteClickListener);
	}
}
