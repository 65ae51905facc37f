/*
 * Bottom dialog offering to save to the album. The save entry closes the dialog and sends an empty
 * message with what 0 to the handler, while cancel only closes it. The caller therefore hears
 * about saves but never about cancels.
 */
package com.ralritor.flows;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralritor.R;

/**
 * 保存至相册弹框
 * 
 */
public class SavePhotoDialog {

	private Context context = null;

	AlertDialog dialog = null;
	
	Handler handler ;
	
	
	public SavePhotoDialog( Context context ,Handler handler  ) {
		this.context = context;
		this.handler = handler ;
	}

	public void show() {

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.savetophoto, null);

		dialog = new AlertDialog.Builder(context).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		// Installed after show() so that the AlertDialog's own content cannot override it.
		dialog.getWindow().setContentView(layout);

		dialog.getWindow().findViewById(R.id.txtv_savetophoto).setOnClickListener(new SavePhotoListener(this));
		dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new SavePhotoCancelListener(this));

	}

}
