/*
 * Shows a screen built from the muban layout with a close button that finishes the activity and a
 * login button, both bound by initViews, which onCreate runs after setting the layout.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.ralritor.R;
import com.ralritor.base.BaseActivity;

public class InnerEmailUser extends BaseActivity {
	
	private Button loginButton;
	
	private View.OnClickListener closeClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
			InnerEmailUser.this.finish();
 		}
 		
 	};
	
 	private View.OnClickListener noopClick = new View.OnClickListener() {
 		@Override
 		public void onClick(View v) {
 			
 		}
 	};
 	
 	 
	@Override
	public void initViews() {
		super.initViews();

		ImageButton closeButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		closeButton.setOnClickListener(closeClick); 
		
		loginButton = (Button) findViewById(R.id.btn_Login);
		loginButton.setOnClickListener(noopClick);
		
	}
 
	@Override
	protected  void onActivityResult( int requestCode , int resultCode , Intent intent ){
		Bundle extras = null;
		
		// Logs each return, whatever the request code, before the switch.
		Log.i("onActivityResult", "OK");
		
		switch( requestCode ){
			
			case 11:

				extras = intent.getExtras();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.muban);
		
		initViews();		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning true consumes the back key, so pressing it leaves the screen open; the close
		// button is what calls finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			
            return true; 
        } 
		
		return super.onKeyDown(keyCode, event);
	}	
	
}
