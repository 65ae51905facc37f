/*
 * Opens the photo chooser. When no SD card is available it only shows a toast. Otherwise it builds
 * an AlertDialog placed at the bottom of the screen, stores it in the activity's dialog field and
 * fills it with the mycamera layout. The three rows get CameraCaptureListener, PicSelectListener
 * and DismissListener, each built around this listener.
 */
package com.ralritor.base;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

class OpenCameraChooserListener
  implements View.OnClickListener
{
	final AttachmentActivity attachActivity; 

	OpenCameraChooserListener(AttachmentActivity paramAttachmentActivity)
	{
		this.attachActivity = paramAttachmentActivity;
	}

	public void onClick(View paramView)
	{
		if (!DefaultApplication.isSdCardAvailable())
		{
			this.attachActivity.showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
			return;
		}
        View localView = LayoutInflater.from(this.attachActivity).inflate(R.layout.mycamera, null);
        this.attachActivity.dialog = new AlertDialog.Builder(this.attachActivity).create();
        this.attachActivity.getResources().getDimensionPixelSize(R.dimen.dlg_mg_bottom);
        // The chooser sits at the bottom edge.
        this.attachActivity.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.attachActivity.dialog.show();
        // This must come after show, because AlertDialog installs its own content when it is first
        // shown, and that would replace a view set earlier.
        this.attachActivity.dialog.getWindow().setContentView(localView);
        this.attachActivity.dialog.getWindow().findViewById(R.id.txtv_opencamera).setOnClickListener(new CameraCaptureListener(this));
        this.attachActivity.dialog.getWindow().findViewById(R.id.txtv_fromphones).setOnClickListener(new PicSelectListener(this));
        this.attachActivity.dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new DismissListener(this));
	}
}
