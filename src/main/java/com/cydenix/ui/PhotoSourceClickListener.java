/*
 * Lets the user choose a photo source on My_Info. When the SD card is unavailable it only shows a
 * toast. Otherwise it builds a bottom-anchored dialog from the mycamera layout and stores it as
 * owner.photoDialog. Its three views are wired to OpenCameraClickListener, PhotoAlbumClickListener
 * and CancelDialogClickListener, which reach the owner through this listener.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

class PhotoSourceClickListener implements View.OnClickListener {
	final My_Info owner;
	PhotoSourceClickListener(My_Info owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (!DefaultApplication.isSdCardAvailable()) {
			owner.showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
		} else {
			View view = LayoutInflater.from(owner)
				        .inflate(R.layout.mycamera, null);
		
			owner.photoDialog = new AlertDialog.Builder(owner).create();
			int bottomMargin = owner.getResources().
				        getDimensionPixelSize(R.dimen.dlg_mg_bottom);
		
		    Window window = owner.photoDialog.getWindow();
		    window.setGravity(Gravity.BOTTOM);
		    // show() must come before setContentView, because AlertDialog installs its own content
		    // when first shown and would replace this layout.
		    owner.photoDialog.show();
			owner.photoDialog.getWindow().setContentView(view);
			// The views are looked up through the dialog's window because the layout was set on
			// the window, not on the builder.
			owner.photoDialog.getWindow().findViewById(R.id.txtv_opencamera)
      		        .setOnClickListener(new OpenCameraClickListener(this));
			owner.photoDialog.getWindow().findViewById(R.id.txtv_fromphones)
      		        .setOnClickListener(new PhotoAlbumClickListener(this));
			owner.photoDialog.getWindow().findViewById(R.id.txtv_cancel)
      		        .setOnClickListener(new CancelDialogClickListener(this));
		
		}
	}
}
